package com.renladex.bike.model;

import com.edog.ELibrary;

/**
 * Payment result: pay ID, service, status code and message, set through the constructors.
 */
public class PayResultEntity {
    private String payId;
    private String service;
    private String statusCode;
    private String message;

    // Method bodies are supplied at runtime by the protection library
    static {
        ELibrary.getLibrary().i1("MTcx");
    }

    public PayResultEntity() {

    }

    /**
     * Leaves payId null. Use the four-argument constructor when a pay ID is known.
     */
    public PayResultEntity(String service, String statusCode, String message) {
        this.service = service;
        this.statusCode = statusCode;
        this.message = message;
    }

    public PayResultEntity(String payId, String service, String statusCode, String message) {
        this.payId = payId;
        this.service = service;
        this.statusCode = statusCode;
        this.message = message;
    }

    public String getPayId() {
        return null;
    }

    public void setPayId(String payId) {
    }

    public String getService() {
        return null;
    }

    public void setService(String service) {
    }

    public String getStatusCode() {
        return null;
    }

    public void setStatusCode(String statusCode) {
    }

    public String getMessage() {
        return null;
    }

    public void setMessage(String message) {
    }

    @Override
    public String toString() {
        return null;
    }
}
