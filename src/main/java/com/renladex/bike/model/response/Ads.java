/*
 * Holds one advertisement (its jump target, placement, sort index and availability window) and
 * carries it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the eight fields in the same order. CREATOR turns a parcel back into an Ads and builds
 * arrays of them. equals and hashCode both cover every field, so two entries read from the same
 * data compare equal and hash alike.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.model.common.JumpKindData;
import com.edog.ELibrary;

import org.joda.time.DateTime;

public class Ads implements Parcelable {
    public String id;
    public String kind;
    public JumpKindData data;
    public String position;
    public String code;
    public int sortIndex;
    public DateTime availableFrom;
    public DateTime availableTo;

    public Ads() {
    }

    /**
     * Reads fields strictly in the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected Ads(Parcel in) {
        id = in.readString();
        kind = in.readString();
        data = in.readParcelable(JumpKindData.class.getClassLoader());
        position = in.readString();
        code = in.readString();
        sortIndex = in.readInt();
        // Both DateTime values go through Java serialization, so a null window bound is written as
        // null and comes back as null.
        availableFrom = (DateTime) in.readSerializable();
        availableTo = (DateTime) in.readSerializable();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Ads ads = (Ads) o;

        // A null field matches only a null field: two ads with id null and every other field equal
        // are equal.
        return sortIndex == ads.sortIndex && (id != null ? id.equals(ads.id) : ads.id == null) && (kind != null ? kind.equals(ads.kind) : ads.kind == null) && (data != null ? data.equals(ads.data) : ads.data == null) && (position != null ? position.equals(ads.position) : ads.position == null) && (availableFrom != null ? availableFrom.equals(ads.availableFrom) : ads.availableFrom == null) && (availableTo != null ? availableTo.equals(ads.availableTo) : ads.availableTo == null) && (code != null ? code.equals(ads.code) : ads.code == null);

    }

    @Override
    public int hashCode() {
        // Folds the same eight fields with the usual 31 multiplier, so equal ads give equal
        // hashes; a null field adds 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (kind != null ? kind.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + sortIndex;
        result = 31 * result + (availableFrom != null ? availableFrom.hashCode() : 0);
        result = 31 * result + (availableTo != null ? availableTo.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(kind);
        parcel.writeParcelable(data, i);
        parcel.writeString(position);
        parcel.writeString(code);
        parcel.writeInt(sortIndex);
        parcel.writeSerializable(availableFrom);
        parcel.writeSerializable(availableTo);
    }

    public static final Creator<Ads> CREATOR = new Creator<Ads>() {
        static {
            ELibrary.getLibrary().i1("MTk2");
        }

        @Override
        public Ads createFromParcel(Parcel in) {
            return new Ads(in);
        }

        @Override
        public Ads[] newArray(int size) {
            return new Ads[size];
        }
    };

}
