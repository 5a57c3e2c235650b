package com.renladex.bike.event;

/**
 * Outcome of the PayPal approval page: success is false when the payer cancelled.
 */
public class PayPalEvent {
    public final boolean success;

    public PayPalEvent(boolean success) {
        this.success = success;
    }
}
