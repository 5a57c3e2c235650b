/*
 * Carries one trip's bike number, distance, billing code, start and end times, trip id and order
 * id through a Parcel. The two DateTime fields go through Java serialization while the rest are
 * plain strings, and the Parcel constructor reads them back in exactly the order writeToParcel
 * writes them.
 */
package com.renladex.bike.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.edog.ELibrary;

import org.joda.time.DateTime;

public class LocalTrip implements Parcelable {

    public String bikeNo;
    public String distance;
    public String billingCode;
    public DateTime startTime;
    public DateTime endTime;
    public String tripId;
    public String orderId;

    /**
     * Note the parameter order: endTime comes before startTime, unlike the field order, so callers
     * must pass the end time first.
     */
    public LocalTrip(String bikeNo, DateTime endTime, DateTime startTime, String distance, String billingCode, String tripId, String orderId) {
        this.bikeNo = bikeNo;
        this.endTime = endTime;
        this.startTime = startTime;
        this.distance = distance;
        this.billingCode = billingCode;
        this.tripId = tripId;
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bikeNo);
        parcel.writeString(distance);
        parcel.writeString(billingCode);
        // Joda DateTime is Serializable, so the times can go through writeSerializable rather than
        // a Parcelable form.
        parcel.writeSerializable(startTime);
        parcel.writeSerializable(endTime);
        parcel.writeString(tripId);
        parcel.writeString(orderId);
    }

    /**
     * Seven reads mirroring the seven writes in writeToParcel; reordering either side shifts every
     * later field.
     */
    protected LocalTrip(Parcel in) {
        this.bikeNo = in.readString();
        this.distance = in.readString();
        this.billingCode = in.readString();
        // The cast assumes the serialized value was a DateTime, which writeToParcel guarantees for
        // values it wrote.
        this.startTime = (DateTime) in.readSerializable();
        this.endTime = (DateTime) in.readSerializable();
        this.tripId = in.readString();
        this.orderId = in.readString();
    }
    public static final Creator<LocalTrip> CREATOR = new Creator<LocalTrip>() {
        static {
            ELibrary.getLibrary().i1("MTcw");
        }

        @Override
        public LocalTrip createFromParcel(Parcel in) {
            return new LocalTrip(in);
        }

        @Override
        public LocalTrip[] newArray(int size) {
            return new LocalTrip[size];
        }
    };
}
