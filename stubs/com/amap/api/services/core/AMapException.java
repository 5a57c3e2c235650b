package com.amap.api.services.core;

/**
 * Stand-in for AMap's search SDK (an online service, not served): a failed query.
 */
public class AMapException extends Exception {
    public AMapException(String errorMessage) {
        super(errorMessage);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
