/*
 * Parcelable bike station that writes its fields in a fixed order in writeToParcel and reads them
 * back in that same order in the protected constructor used by CREATOR. Changing one side without
 * the other breaks unparceling.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 停车点: its centre and its outline, points[i] = {latitude, longitude}.
 */
public class BikeStation implements Parcelable {
    public long id;
    public String name;
    public int totalSpaces;
    public double gLatitude;
    public double gLongitude;
    public double[][] points;

    protected BikeStation(Parcel in) {
        id = in.readLong();
        name = in.readString();
        totalSpaces = in.readInt();
        gLatitude = in.readDouble();
        gLongitude = in.readDouble();
        int count = in.readInt();
        // A count of -1 restores null; for example, points {{1,2},{3,4}} are written as 2 followed
        // by two double arrays, and read back into two rows.
        points = count < 0 ? null : new double[count][];
        for (int i = 0; i < count; i++) {
            points[i] = in.createDoubleArray();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(totalSpaces);
        dest.writeDouble(gLatitude);
        dest.writeDouble(gLongitude);
        // -1 marks a null outline so it can be told apart from an empty one, whose count is 0.
        dest.writeInt(points == null ? -1 : points.length);
        if (points != null) {
            for (double[] point : points) {
                dest.writeDoubleArray(point);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BikeStation> CREATOR = new Creator<BikeStation>() {
        @Override
        public BikeStation createFromParcel(Parcel in) {
            return new BikeStation(in);
        }

        @Override
        public BikeStation[] newArray(int size) {
            return new BikeStation[size];
        }
    };
}
