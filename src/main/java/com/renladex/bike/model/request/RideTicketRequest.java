package com.renladex.bike.model.request;

import com.bratarel.loginlib.model.request.RequestModel;

/**
 * One page of the member's ride tickets, all or those of one status.
 */
public class RideTicketRequest implements RequestModel {
    public String status;
    public int skip;
}
