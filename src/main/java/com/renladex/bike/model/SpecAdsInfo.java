/*
 * Groups the ads for one position and carries them through a Parcel as a list of AdsForSnappy. Ads
 * from the response model are converted entry by entry on construction.
 */
package com.renladex.bike.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.model.response.Ads;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecAdsInfo implements Parcelable {

    public String position;
    public List<AdsForSnappy> ads;

    public SpecAdsInfo() {
    }

    /**
     * Keeps the given list by reference; the argument order is the reverse of the Ads-based
     * constructor.
     */
    public SpecAdsInfo(List<AdsForSnappy> ads, String position) {
        this.position = position;
        this.ads = ads;
    }

    public SpecAdsInfo(String position, List<Ads> ads) {
        this.position = position;
        // When ListUtil reports the input as empty, ads stays null instead of becoming an empty
        // list.
        if (!ListUtil.isEmpty(ads)) {
            this.ads = new ArrayList<>();
            for (Ads ad : ads) {
                this.ads.add(new AdsForSnappy(ad));
            }
        }
    }

    protected SpecAdsInfo(Parcel in) {
        position = in.readString();
        // After unparceling, ads is never null, even when the original held null.
        ads = new ArrayList<>();
        // The AdsForSnappy class loader lets the Parcel locate its CREATOR for each element.
        in.readList(ads, AdsForSnappy.class.getClassLoader());
    }

    public static final Creator<SpecAdsInfo> CREATOR = new Creator<SpecAdsInfo>() {
        static {
            ELibrary.getLibrary().i1("MTcy");
        }

        @Override
        public SpecAdsInfo createFromParcel(Parcel in) {
            return new SpecAdsInfo(in);
        }

        @Override
        public SpecAdsInfo[] newArray(int size) {
            return new SpecAdsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // position first, then the list, matching the order in SpecAdsInfo(Parcel).
        dest.writeString(position);
        dest.writeList(ads);
    }
}
