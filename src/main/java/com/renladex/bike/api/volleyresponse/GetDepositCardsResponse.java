/*
 * Deposit card kinds as a ListData page; each Card has a code, a display name and its amount.
 */
package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

/**
 * 押金卡种类
 */
public class GetDepositCardsResponse extends ResponseModel {
    public ListData<Card> data;

    public static class Card {
        /** Deposit.Kind name */
        public String code;
        public String name;
        public double amount;
    }
}
