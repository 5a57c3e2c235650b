/*
 * Adds nothing to PostDepositResponse; only the type name differs.
 */
package com.renladex.bike.api.volleyresponse;

public class PostBillsResponse extends PostDepositResponse {
}
