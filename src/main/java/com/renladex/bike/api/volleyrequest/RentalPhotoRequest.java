package com.renladex.bike.api.volleyrequest;

import com.bratarel.loginlib.model.request.RequestModel;

/**
 * 还车照片: the uploaded photo of an order's bike, with the rider's words.
 */
public class RentalPhotoRequest implements RequestModel {
    public String orderId;
    public String comments;
    public String photoUrl;
}
