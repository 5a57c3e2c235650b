/*
 * Describes one promotion jump. It holds a destination name or web url, display flags for header,
 * footer and login, and limits on how often it is shown. Everything travels through a Parcel field
 * by field, so writeToParcel and the Parcel constructor must keep one order. equals and hashCode
 * cover the same twelve fields, so equal objects hash alike. getProcessedUrl builds the url to
 * open each time it is called, adding app parameters only when isOfficial is true.
 */
package com.renladex.bike.model.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

import com.renladex.bike.MainApplication;
import com.edog.ELibrary;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推广模块 JumpKind, 共用类型.
 * the Model of {@link  JumpKind}
 */
public class JumpKindData implements Parcelable {
    /**
     * Destination name; the JumpTarget constants below list the in-app values the code defines.
     */
    public String target;
    /**
     * May be null; writeParcelable and readParcelable carry null through unchanged.
     */
    public InternalTargetParameters parameters;
    /**
     * 是否有标题栏
     */
    public boolean header;
    /**
     * 是否有底部高度
     */
    private boolean footer;
    /**
     * if you're opening your own page, set to true
     */
    public boolean isOfficial;
    /**
     * {@code target=Web} {@code isOfficial = false}
     */
    private String url;
    public String title;
    public String imageUrl;
    /**
     * 是否需要登录
     */
    public boolean authorizedOnly;

    /**
     * Starts at NOT_CONFIG (-1) until a value is assigned.
     */
    public int showQuantity = NOT_CONFIG;
    public String shareImageUrl;
    /**
     * 每天展示的次数
     */
    public int dailyShowQuantity = NOT_CONFIG;

    /**
     * Stores the url exactly as given; extra parameters are added only when getProcessedUrl reads
     * it.
     */
    public void setRawUrl(String url) {
        this.url = url;
    }

    public String getRawUrl() {
        return url;
    }

    /**
     * 获取经过处理的Url.
     *
     * @return isOfficial ? Url+ExtraParams : Url
     */
    public String getProcessedUrl() {
        // Nothing is cached, so a later change to isOfficial or url changes the next result. With
        // isOfficial false the raw url, null included, is returned.
        return isOfficial ? MainApplication.getApplication().appendExtraParams(url) : url;
    }

    public JumpKindData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout: target, parameters, three flags, url, title,
        // imageUrl, authorizedOnly, showQuantity, shareImageUrl, dailyShowQuantity. The Parcel
        // constructor reads the same order, and any mismatch shifts every later value.
        dest.writeString(this.target);
        dest.writeParcelable(this.parameters, flags);
        // Each boolean goes as one byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.header ? (byte) 1 : (byte) 0);
        dest.writeByte(this.footer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOfficial ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeByte(this.authorizedOnly ? (byte) 1 : (byte) 0);
        dest.writeInt(this.showQuantity);
        dest.writeString(this.shareImageUrl);
        dest.writeInt(this.dailyShowQuantity);
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same sequence. Reordering one side
     * without the other corrupts every later field.
     */
    protected JumpKindData(Parcel in) {
        this.target = in.readString();
        this.parameters = in.readParcelable(InternalTargetParameters.class.getClassLoader());
        this.header = in.readByte() != 0;
        this.footer = in.readByte() != 0;
        this.isOfficial = in.readByte() != 0;
        this.url = in.readString();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.authorizedOnly = in.readByte() != 0;
        this.showQuantity = in.readInt();
        this.shareImageUrl = in.readString();
        this.dailyShowQuantity = in.readInt();
    }

    public static final Creator<JumpKindData> CREATOR = new Creator<JumpKindData>() {
        static {
            ELibrary.getLibrary().i1("MTc1");
        }

        @Override
        public JumpKindData createFromParcel(Parcel source) {
            return new JumpKindData(source);
        }

        @Override
        public JumpKindData[] newArray(int size) {
            return new JumpKindData[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain JumpKindData.
        if (o == null || getClass() != o.getClass()) return false;

        JumpKindData that = (JumpKindData) o;

        if (header != that.header) return false;
        if (footer != that.footer) return false;
        if (isOfficial != that.isOfficial) return false;
        if (authorizedOnly != that.authorizedOnly) return false;
        if (showQuantity != that.showQuantity) return false;
        // Each String field is equal when both are null or both are equal strings. A null on only
        // one side makes the objects unequal.
        if (target != null ? !target.equals(that.target) : that.target != null) return false;
        if (parameters != null ? !parameters.equals(that.parameters) : that.parameters != null) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (shareImageUrl != null ? !shareImageUrl.equals(that.shareImageUrl) : that.shareImageUrl != null) return false;
        if (dailyShowQuantity != that.dailyShowQuantity) return false;
        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the fields, with null as 0 and booleans as 1 or 0; int
        // overflow simply wraps. Example: for a fresh JumpKindData() all terms are 0 until
        // showQuantity gives -1, shareImageUrl gives 31*(-1) = -31, and dailyShowQuantity gives
        // 31*(-31) + (-1) = -962.
        int result = target != null ? target.hashCode() : 0;
        result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
        result = 31 * result + (header ? 1 : 0);
        result = 31 * result + (footer ? 1 : 0);
        result = 31 * result + (isOfficial ? 1 : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (authorizedOnly ? 1 : 0);
        result = 31 * result + showQuantity;
        result = 31 * result + (shareImageUrl != null ? shareImageUrl.hashCode() : 0);
        result = 31 * result + dailyShowQuantity;
        return result;
    }


    /**
     * The default for showQuantity and dailyShowQuantity. Any other value is kept and compared as
     * a plain int.
     */
    public static final int NOT_CONFIG = -1;

    /**
     * Source-retained annotation: lint can check that a String marked with it is one of the ten
     * constants listed, and it is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({HOME, ME, INVITATION, PHONE_CHARGING_GUIDE, USER_FAQ, BIKE_CHARGING_GUIDE, XIAO_LEI_FENG, SEASON_TICKETS, LIANDOU_TOP_UP, SHOW_RIDING_AREA})
    public @interface JumpTarget {
    }

    /**
     * 首页
     */
    public static final String HOME = "Home";
    /**
     * 我的
     */
    public static final String ME = "Me";
    /**
     * 邀请
     */
    public static final String INVITATION = "Invitation";
    public static final String PHONE_CHARGING_GUIDE = "PhoneChargingGuide";

    public static final String USER_FAQ = "UserFAQ";

    public static final String BIKE_CHARGING_GUIDE = "BikeChargingGuide";

    /**
     * 小雷锋
     */
    public static final String XIAO_LEI_FENG = "XiaoLeiFeng";

    /**
     * 购买季卡
     */
    public static final String SEASON_TICKETS = "SeasonTickets";

    /**
     * 联豆充值
     */
    public static final String LIANDOU_TOP_UP = "LiandouTopUp";

    /**
     * 附近车辆
     */
    public static final String SHOW_RIDING_AREA = "ShowRidingArea";
}
