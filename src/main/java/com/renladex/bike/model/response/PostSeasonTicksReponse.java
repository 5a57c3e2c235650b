package com.renladex.bike.model.response;

import com.bratarel.loginlib.model.response.ResponseModel;

import java.io.Serializable;

/**
 * The season ticket just bought: its name, period (days), price and the new expiry.
 */
public class PostSeasonTicksReponse extends ResponseModel {

    public Data data;

    public static class Data implements Serializable {
        public String name;
        public double period;
        public double price;
        public String expiry;
    }
}
