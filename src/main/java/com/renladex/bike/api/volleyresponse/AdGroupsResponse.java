/*
 * Response model for ad groups: data holds a list of groups plus a count, and each group pairs a
 * slot key with its ads and a template name.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.Ads;
import com.bratarel.loginlib.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class AdGroupsResponse extends ResponseModel {

    public Data data;

    public static class Data implements Serializable {
        /**
         * count is a separate long and is not derived from items.size() in this class.
         */
        public ArrayList<AdGroup> items;
        public long count;

        public static class AdGroup {
            /**
             * Slot keys are kept verbatim, including irregular spellings such as Flashbanner and
             * MessgeInInvitation; an equals check against any other spelling or case would not
             * match.
             */
            public static final String AD_POSITION_HOME_TOP = "HomeTop";
            public static final String AD_POSITION_HOME_TOP2 = "HomeTop2";
            public static final String AD_POSITION_HOME_MIDDLE = "HomeMiddle";
            public static final String AD_POSITION_PERSONAL_TOP = "PersonalTop";
            public static final String AD_POSITION_PERSONAL_BOTTOM = "PersonalBottom";
            public static final String AD_POSITION_DEPOSIT_SUCCESS_TOP = "DepositSuccessTop";
            public static final String AD_POSITION_FLASH_BANNER = "Flashbanner";
            public static final String AD_POSITION_AUTO_FLASH_BANNER = "AutoFlashbanner";
            public static final String AD_POSITION_HOME_POP = "HomePop";
            /**
             * 首页跑马灯广告位
             */
            public static final String AD_POSITION_HOME_MARQUEE = "HomeMarquee";
            /****
             * 骑行中跑马灯广告位
             */
            public static final String AD_POSITION_RIDING_MARQUEE = "RidingMarquee";
            /**消息中心 邀请*/
            public static final String AD_POSITION_MESSAGE_IN_INVITATION = "MessgeInInvitation";
            /**消息中心  故障报修*/
            public static final String AD_POSITION_MESSAGE_IN_FAULT_REPORT = "MessgeInFaultReport";
            /**消息中心  违法举报*/
            public static final String AD_POSITION_MESSAGE_IN_TIP_OFF = "MessageInTipOff";
            /**开锁成功，底部浮动广告*/
            public static final String AD_POSITION_UNLOCK_SUCCESS_BOTTOM_SUSPEND = "UnlockSuccessBottomSuspend";

            /**
             * Ads for this slot; adTemplate is a free-form string with no constants defined here.
             */
            public ArrayList<Ads> ads;
            public String adPosition;
            public String adTemplate;
        }
    }


}
