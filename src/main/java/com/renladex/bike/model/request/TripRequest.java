/*
 * Request carrying one trip's id as a string, and nothing else.
 */
package com.renladex.bike.model.request;

import com.bratarel.loginlib.model.request.RequestModel;

public class TripRequest implements RequestModel {
    public String id;
}
