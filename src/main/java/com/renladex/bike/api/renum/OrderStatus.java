package com.renladex.bike.api.renum;

/**
 * Order states as the server names them: reserved, riding, ended and cancelled.
 */
public enum OrderStatus {
    Pending,
    Confirmed,
    Completed,
    Cancelled
}
