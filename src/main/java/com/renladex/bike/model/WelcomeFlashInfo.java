/*
 * Bundles a list of ads with a list of local file paths and carries both through a Parcel. Ads
 * from the response model are converted to AdsForSnappy on construction, and the two lists are
 * written and read back in the same order.
 */
package com.renladex.bike.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.model.response.Ads;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeFlashInfo implements Parcelable {

    public List<AdsForSnappy> ads;
    public List<String> localPath;

    public WelcomeFlashInfo() {

    }

    public WelcomeFlashInfo(List<Ads> ads, List<String> localPath) {
        // When ListUtil reports the input as empty, ads stays null; localPath is stored by
        // reference either way.
        if (!ListUtil.isEmpty(ads)) {
            this.ads = new ArrayList<>();
            for (Ads ad : ads) {
                this.ads.add(new AdsForSnappy(ad));
            }
        }
        this.localPath = localPath;
    }

    protected WelcomeFlashInfo(Parcel in) {
        // Unparceled instances always get non-null lists, and ads must be read before localPath
        // because that is the write order.
        ads = new ArrayList<>();
        in.readList(ads, AdsForSnappy.class.getClassLoader());
        localPath = new ArrayList<>();
        // The entries are plain strings, so no application class loader is needed.
        in.readList(localPath, ClassLoader.getSystemClassLoader());
    }

    public static final Creator<WelcomeFlashInfo> CREATOR = new Creator<WelcomeFlashInfo>() {
        static {
            ELibrary.getLibrary().i1("MTcz");
        }

        @Override
        public WelcomeFlashInfo createFromParcel(Parcel in) {
            return new WelcomeFlashInfo(in);
        }

        @Override
        public WelcomeFlashInfo[] newArray(int size) {
            return new WelcomeFlashInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(ads);
        dest.writeList(localPath);
    }
}
