/*
 * Reply of GetActivitiesRequest: a ListData page of ActivityItem entries.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.ActivityItem;
import com.bratarel.loginlib.model.response.ResponseModel;

public class ActivitiesResponse extends ResponseModel {
    public ListData<ActivityItem> data;
}
