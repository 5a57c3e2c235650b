package com.renladex.bike.model.response;

/**
 * 活动: shown in the activity centre, opening its page on a tap.
 */
public class ActivityItem {
    public long id;
    public String title;
    public String imageUrl;
    public String url;
}
