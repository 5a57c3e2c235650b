package com.renladex.bike.api.renum;

/**
 * Parts of an order the server adds to its reply when asked ("includes").
 */
public enum OrderInclude {
    bills,
    trips
}
