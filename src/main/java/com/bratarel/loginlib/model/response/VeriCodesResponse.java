/*
 * Reply of VeriCodesRequest, carrying only the base reply fields.
 */
package com.bratarel.loginlib.model.response;

public class VeriCodesResponse extends ResponseModel {
}
