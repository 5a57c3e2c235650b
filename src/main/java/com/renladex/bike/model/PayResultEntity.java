/*
 * Plain holder for a payment result: a pay id, the service, a status code and a message, with
 * getters, setters and a readable toString. Unlike the other models here it is not Parcelable.
 */
package com.renladex.bike.model;

import com.edog.ELibrary;

public class PayResultEntity {
    private String payId;
    private String service;
    private String statusCode;
    private String message;

    static {
        ELibrary.getLibrary().i1("MTcx");
    }

    public PayResultEntity() {

    }

    /**
     * Leaves payId null; use the four-argument constructor or setPayId when an id is known.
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
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, e.g. payId='null'.
        return "PayResultEntity{payId='" + payId + "', service='" + service + "', statusCode='" + statusCode
                + "', message='" + message + "'}";
    }
}
