package com.bratarel.loginlib.model.response;

public class ImageVeriCodesResponse extends ResponseModel {
    public Data data;

    /** image: a PNG, Base64-encoded, showing the code to type. */
    public static class Data {
        public String id;
        public String image;
    }
}
