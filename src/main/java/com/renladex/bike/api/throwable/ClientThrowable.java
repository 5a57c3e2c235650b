package com.renladex.bike.api.throwable;

/**
 * 备注:网络异常<br\>
 * A request that never got a server's answer: no connection, a timeout, an unreadable reply.
 */
public class ClientThrowable extends Throwable {

    public ClientThrowable(String message, Throwable cause) {
        super(message, cause);
    }
}
