package com.alipay.sdk.app;

/**
 * Test-only switch of the Alipay stand-in to paid (the stand-in answers unpaid otherwise).
 */
public class AlipayPaid {
    public static void set(boolean paid) {
        PayTask.sPaid = paid;
    }
}
