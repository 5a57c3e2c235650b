/*
 * A reply of riding areas as a ListData page, with one Scope per city. Each Scope holds the city's
 * name and code and its area as rows of coordinates.
 */
package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

/**
 * 骑行范围: each city's area, points[i] = {latitude, longitude}.
 */
public class BusinessScopesResponse extends ResponseModel {
    public ListData<Scope> data;

    public static class Scope {
        public String city;
        public String cityCode;
        public double[][] points;
    }
}
