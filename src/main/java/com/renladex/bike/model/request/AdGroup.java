/*
 * Request body that asks for an advertisement group by code; the three AD_GROUP constants are the
 * codes defined here. Field initializers fill application, channel, platform and version on every
 * new instance. They come from LoginLibrary, MainApplication and fixed literals, so each object
 * keeps the values current when it was made.
 */
package com.renladex.bike.model.request;

import com.renladex.bike.MainApplication;
import com.edog.ELibrary;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.model.request.RequestModel;

public class AdGroup implements RequestModel {

    /**
     * "BikeAdvertGroup" //扫码成功广告
     */
    public static final String AD_GROUP_BIKE_ADVERT = "BikeAdvertGroup";
    /**
     * "CouponRelatedMessageGroup"//优惠券相关信息
     */
    public static final String AD_GROUP_COUPON_RELATED_MESSAGE = "CouponRelatedMessageGroup";

    /**
     * DepositRechargeGroup //退还押金充值信息
     */
    public static final String AD_GROUP_DEPOSIT_RECHARGE = "DepositRechargeGroup";

    /**
     * Copied once at construction; later changes to the source do not reach an existing AdGroup.
     */
    public String application = LoginLibrary.getInstance().sApplication;
    public String channel = MainApplication.getAppChannel();
    public String platform = "android";
    /**
     * A fixed literal, not read from the installed package.
     */
    public String version = "2.9.1";

    public String code;

    @SuppressWarnings("unused")
    public static AdGroup newInstance(String code) {
        AdGroup instance = new AdGroup();
        instance.code = code;
        return instance;
    }

    static {
        ELibrary.getLibrary().i1("MTgx");
    }
}
