/*
 * Message counts in data: the total number of messages and how many are unread.
 */
package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

public class MessageStatsResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public int count;
        public int unreadCount;
    }
}
