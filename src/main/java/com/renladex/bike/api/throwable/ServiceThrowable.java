/*
 * Throwable for API failures that carries a numeric error code and whether the fault was on the
 * server or the client side.
 */
package com.renladex.bike.api.throwable;

import com.edog.ELibrary;

/**
 * 备注:接口异常<br\>
 */
public class ServiceThrowable extends Throwable {

    static {
        ELibrary.getLibrary().i1("MTMx");
    }

    /**
     * With only a message, code stays 0 and the reason stays null.
     */
    public ServiceThrowable(String message) {
        super(message);
    }

    /**错误异常码*/
    private int code;

    private THROWABLERESON throwablereson;

    public ServiceThrowable(String message, int code, THROWABLERESON throwablereson) {
        super(message);
        this.code = code;
        this.throwablereson = throwablereson;
    }

    public enum THROWABLERESON{
        SERVER,
        CLIENT
    }

    public int getCode() {
        return code;
    }

    public THROWABLERESON getThrowablereson() {
        return throwablereson;
    }
}
