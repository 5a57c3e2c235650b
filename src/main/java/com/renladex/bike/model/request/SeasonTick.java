package com.renladex.bike.model.request;

import com.bratarel.loginlib.model.request.RequestModel;

/**
 * 购买季票: the id of the season ticket to buy.
 */
public class SeasonTick implements RequestModel {
    public long id;
}
