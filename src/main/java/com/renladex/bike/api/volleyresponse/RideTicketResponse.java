/*
 * Reply whose data field holds a list of ride tickets, each with an id, name, status string,
 * amount and Joda-Time expiry.
 */
package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

import org.joda.time.DateTime;

/**
 * 骑行券
 */
public class RideTicketResponse extends ResponseModel {
    public ListData<RideTicket> data;

    public static class RideTicket {
        public long id;
        public String name;
        public String status;
        public double amount;
        public DateTime availableTo;
    }
}
