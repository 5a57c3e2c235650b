/*
 * Describes a bike as the client sees it: identity, position, battery, lock state, looks and ride
 * figures. It moves between Android components as a Parcelable through CREATOR and is also
 * Serializable. Three key constants give string keys for a whole bike, its id or its code. The
 * Parcel constructor reads fields in the order writeToParcel writes them. equals compares id and
 * the isLocked field, while hashCode uses id alone, so equal bikes share a hash.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.model.enums.LockStatus;
import com.edog.ELibrary;

import java.io.Serializable;

public class Bike implements Parcelable, Serializable {

    /**
     * Rebuilds a bike through the Parcel constructor; newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<Bike> CREATOR = new Creator<Bike>() {
        static {
            ELibrary.getLibrary().i1("MTk3");
        }

        @Override
        public Bike createFromParcel(Parcel in) {
            return new Bike(in);
        }

        @Override
        public Bike[] newArray(int size) {
            return new Bike[size];
        }
    };

    public static final String INTENT_KEY_PARCELABLE_BIKE = "parcelable_bike";
    public static final String INTENT_KEY_BIKE_ID = "bike_id";
    public static final String INTENT_KEY_BIKE_CODE = "bike_code";

    public String id;
    public String code;
    public String photoId;
    public String photoUrl;
    public String comments;
    public boolean likedByMe;
    public double latitude;
    public double longitude;
    public int battery;
    public boolean isLocked;
    public String icon;
    public String macAddress;
    public String lockCode;
    public int kind;
    public boolean isNewLockStatus;
    public boolean isFaulty;
    public int powerBattery;
    public long rewardingRidingId;
    public String name;
    /**
     * 自行车的颜色
     */
    public String color;
    /**
     * 自行车的图标
     */
    public String colorIcon;
    /**
     * 单车锁的现有状态(所有解锁失败和锁定失败的原因都在此 status 里面)
     * 注意：本字段仅适用于单车真的解锁失败和锁定失败的原因
     * 因为部分解锁失败的单车锁状态其实已经是打开的，此属性只是表达解锁失败的原因
     */
    public LockStatus lockStatus;
    /**
     * During a ride: what is left of the rider's balance, the metres ridden, how often the bike
     * stopped, the free time left after that (seconds) and whether trouble tips show.
     */
    public String left_fee;
    /**
     * mileage, freeRideId, stopTimes, freeTimeLimitSecond and showTroubleTips, like left_fee, are
     * neither written to nor read from a parcel, so a parcelled copy has them at 0, null or false.
     */
    public double mileage;
    public String freeRideId;
    public int stopTimes;
    public int freeTimeLimitSecond;
    public boolean showTroubleTips;

    public Bike() {
    }

    /**
     * Read order must mirror writeToParcel, with lockStatus between isLocked and icon.
     */
    protected Bike(Parcel in) {
        id = in.readString();
        code = in.readString();
        photoId = in.readString();
        photoUrl = in.readString();
        comments = in.readString();
        // Each boolean travels as one byte, written as 1 or 0; on reading, any non-zero byte
        // counts as true.
        likedByMe = in.readByte() != 0;
        latitude = in.readDouble();
        longitude = in.readDouble();
        battery = in.readInt();
        isLocked = in.readByte() != 0;
        // The lockStatus enum goes through Java serialization, so a null status round-trips as
        // null.
        lockStatus = (LockStatus) in.readSerializable();
        icon = in.readString();
        kind = in.readInt();
        isNewLockStatus = in.readByte() != 0;
        isFaulty = in.readByte() != 0;
        powerBattery = in.readInt();
        rewardingRidingId = in.readLong();
        name = in.readString();
        color = in.readString();
        colorIcon = in.readString();
        macAddress = in.readString();
        lockCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(code);
        parcel.writeString(photoId);
        parcel.writeString(photoUrl);
        parcel.writeString(comments);
        parcel.writeByte((byte) (likedByMe ? 1 : 0));
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeInt(battery);
        parcel.writeByte((byte) (isLocked ? 1 : 0));
        parcel.writeSerializable(lockStatus);
        parcel.writeString(icon);
        parcel.writeInt(kind);
        parcel.writeByte((byte) (isNewLockStatus ? 1 : 0));
        parcel.writeByte((byte) (isFaulty ? 1 : 0));
        parcel.writeInt(powerBattery);
        parcel.writeLong(rewardingRidingId);
        parcel.writeString(name);
        parcel.writeString(color);
        parcel.writeString(colorIcon);
        parcel.writeString(macAddress);
        parcel.writeString(lockCode);
    }

    @Override
    public boolean equals(Object o) {
        // A null or non-Bike argument falls through to Object.equals, which returns false for
        // anything but this same object.
        if (o instanceof Bike) {
            Bike bike = (Bike) o;
            // Only isLocked and id decide equality.
            return bike.isLocked == isLocked && (id != null ? id.equals(bike.id) : bike.id == null);
        }

        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Uses only id, one of the two values equals compares, so equal bikes get equal hashes;
        // two bikes with the same id but different isLocked share a hash yet are unequal.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Reads lockStatus, not the isLocked field: true for Locked or Locking, false for any other
     * status or for null.
     */
    public boolean isLocked() {
        return lockStatus == LockStatus.Locked || lockStatus == LockStatus.Locking;
    }

    /** 还车照片 */
    public String getParkingPhotoPath() {
        return photoUrl;
    }

    public boolean isLiked() {
        return likedByMe;
    }

    public void setLiked(boolean liked) {
        likedByMe = liked;
    }

    public String getBikeNo() {
        return code;
    }

    public String getCommentTotal() {
        return comments;
    }

    public boolean isRewardingBike() {
        // Any positive rewardingRidingId counts; 0 or a negative id means no reward ride.
        return rewardingRidingId > 0;
    }
}
