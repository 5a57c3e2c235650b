/*
 * Holds one advertisement in a form that can travel in an Android Parcel, and converts to and from
 * the Ads response model. The Ads constructor and toAds map the same fields in both directions,
 * keeping the two availability DateTimes as epoch milliseconds in between. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, or every field after the first
 * mismatch is read from the wrong bytes.
 */
package com.renladex.bike.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.response.Ads;
import com.edog.ELibrary;

import org.joda.time.DateTime;

public class AdsForSnappy implements Parcelable {

    public String id;
    public String kind;
    public JumpKindData data;
    public String position;
    public String code;
    public int sortIndex;

    /**
     * Epoch milliseconds taken from DateTime.toDate().getTime(); 0 stands for "no date".
     */
    public long availableFrom;
    public long availableTo;

    public AdsForSnappy() {
    }

    public AdsForSnappy(Ads ads) {
        id = ads.id;
        kind = ads.kind;
        data = ads.data;
        position = ads.position;
        code = ads.code;
        sortIndex = ads.sortIndex;
        // A null date is stored as 0, and toAds turns 0 back into null.
        availableFrom = ads.availableFrom == null ? 0 : ads.availableFrom.toDate().getTime();
        availableTo = ads.availableTo == null ? 0 : ads.availableTo.toDate().getTime();
    }

    protected AdsForSnappy(Parcel in) {
        id = in.readString();
        kind = in.readString();
        // The class loader lets the Parcel find JumpKindData's CREATOR; a null data written by
        // writeParcelable comes back as null.
        data = in.readParcelable(JumpKindData.class.getClassLoader());
        position = in.readString();
        code = in.readString();
        sortIndex = in.readInt();
        availableFrom = in.readLong();
        availableTo = in.readLong();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdsForSnappy ads = (AdsForSnappy) o;
        // Equality covers every field, including both availability times.
        return sortIndex == ads.sortIndex &&
                (id != null ? id.equals(ads.id) : ads.id == null) &&
                (kind != null ? kind.equals(ads.kind) : ads.kind == null) &&
                (data != null ? data.equals(ads.data) : ads.data == null) &&
                (position != null ? position.equals(ads.position) : ads.position == null) &&
                availableFrom == ads.availableFrom &&
                availableTo == ads.availableTo &&
                (code != null ? code.equals(ads.code) : ads.code == null);
    }

    @Override
    public int hashCode() {
        // Both availability times are left out of the hash; equal objects still agree on every
        // hashed field, so the equals/hashCode contract holds, and ads that differ only in their
        // times simply share a hash.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (kind != null ? kind.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + sortIndex;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in AdsForSnappy(Parcel); adding or moving a field
        // means changing both.
        dest.writeString(id);
        dest.writeString(kind);
        dest.writeParcelable(data, flags);
        dest.writeString(position);
        dest.writeString(code);
        dest.writeInt(sortIndex);
        dest.writeLong(availableFrom);
        dest.writeLong(availableTo);
    }

    public static final Creator<AdsForSnappy> CREATOR = new Creator<AdsForSnappy>() {
        static {
            ELibrary.getLibrary().i1("MTY2");
        }

        @Override
        public AdsForSnappy createFromParcel(Parcel in) {
            return new AdsForSnappy(in);
        }

        @Override
        public AdsForSnappy[] newArray(int size) {
            return new AdsForSnappy[size];
        }
    };

    public Ads toAds() {
        Ads ads = new Ads();
        ads.id = this.id;
        ads.kind = this.kind;
        ads.data = this.data;
        ads.position = this.position;
        ads.code = this.code;
        ads.sortIndex = this.sortIndex;
        // Reverses the constructor's mapping: 0 becomes null, and any other value, for example
        // 1500000000000, becomes a Joda DateTime at that instant in the default time zone.
        ads.availableFrom = this.availableFrom == 0 ? null : new DateTime(this.availableFrom);
        ads.availableTo = this.availableTo == 0 ? null : new DateTime(this.availableTo);
        return ads;
    }
}
