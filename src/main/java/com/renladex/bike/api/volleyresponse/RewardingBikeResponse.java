/*
 * Reply whose data field holds one reward activity: its id, a description, two image strings and
 * an automatic-joining flag.
 */
package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

/**
 * 骑行奖励活动 of a reward bike.
 */
public class RewardingBikeResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public long id;
        public String description;
        /** 是否自动参与 */
        public boolean autoInvolved;
        public String rewardedImg;
        public String rewardingImg;
    }
}
