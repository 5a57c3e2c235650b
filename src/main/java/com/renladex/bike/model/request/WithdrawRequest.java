package com.renladex.bike.model.request;

import com.bratarel.loginlib.model.request.RequestModel;

/**
 * 红包提现: the whole red packet balance goes out.
 */
public class WithdrawRequest implements RequestModel {
}
