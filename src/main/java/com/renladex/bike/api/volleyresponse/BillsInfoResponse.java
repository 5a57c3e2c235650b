/*
 * Adds nothing to RechargeResponse; only the type name differs.
 */
package com.renladex.bike.api.volleyresponse;

public class BillsInfoResponse extends RechargeResponse {
}
