/*
 * One page of messages in ListData; each has an id, a title, content, a read flag and a creation
 * time parsed as a Joda DateTime.
 */
package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

import org.joda.time.DateTime;

public class MessageResponse extends ResponseModel {
    public ListData<Message> data;

    public static class Message {
        public long id;
        public String title;
        public String content;
        public boolean isRead;
        public DateTime createdAt;
    }
}
