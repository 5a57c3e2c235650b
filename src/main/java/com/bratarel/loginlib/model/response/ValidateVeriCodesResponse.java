/*
 * Reply of ValidateVeriCodesRequest; data.valid tells whether the code matched.
 */
package com.bratarel.loginlib.model.response;

public class ValidateVeriCodesResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public boolean valid;
    }
}
