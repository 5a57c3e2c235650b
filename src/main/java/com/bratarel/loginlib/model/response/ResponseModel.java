package com.bratarel.loginlib.model.response;

/**
 * Base of every reply: {"success": true, "data": ...}.
 */
public class ResponseModel {
    public boolean success;
    public String description;
    public String message;

    public boolean isSuccess() {
        return success;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The server's word on the reply: its message, else its description (a success carries only
     * that).
     */
    public String getErrorMsg() {
        return message != null ? message : description;
    }
}
