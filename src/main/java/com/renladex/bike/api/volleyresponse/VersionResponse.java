/*
 * Carries app version info as a Parcelable Version so it can be passed between Android components;
 * writeToParcel and the Parcel constructor must handle fields in the same order.
 */
package com.renladex.bike.api.volleyresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.edog.ELibrary;
import com.bratarel.loginlib.model.response.ResponseModel;

public class VersionResponse extends ResponseModel {

    public static class Version implements Parcelable {
        public String code;
        public String url;
        public boolean isMandatory;
        public String description;

        protected Version(Parcel in) {
            code = in.readString();
            url = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
            // back as true.
            isMandatory = in.readByte() != 0;
            description = in.readString();
        }

        public static final Creator<Version> CREATOR = new Creator<Version>() {
            static {
                ELibrary.getLibrary().i1("MTM1");
            }

            @Override
            public Version createFromParcel(Parcel in) {
                return new Version(in);
            }

            @Override
            public Version[] newArray(int size) {
                // Allocates an array of nulls for the framework to fill.
                return new Version[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(url);
            dest.writeByte((byte) (isMandatory ? 1 : 0));
            dest.writeString(description);
        }
    }

    public Version data;
}
