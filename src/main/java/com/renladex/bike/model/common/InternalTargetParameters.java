/*
 * Holds the extra values for an in-app jump target, carried inside JumpKindData. It has no fields,
 * so writeToParcel writes nothing and the Parcel constructor reads nothing. Those two stay in
 * step, and readParcelable uses CREATOR to rebuild an instance.
 */
package com.renladex.bike.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.edog.ELibrary;

/**
 * @see {@link JumpKindData.JumpTarget}
 */
public class InternalTargetParameters implements Parcelable {

    public InternalTargetParameters() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added later must be written here and read back in the Parcel constructor in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected InternalTargetParameters(Parcel in) {
    }

    /**
     * JumpKindData's Parcel constructor reaches this through readParcelable, passing this class's
     * class loader so the creator can be found.
     */
    public static final Creator<InternalTargetParameters> CREATOR = new Creator<InternalTargetParameters>() {
        static {
            ELibrary.getLibrary().i1("MTc0");
        }

        @Override
        public InternalTargetParameters createFromParcel(Parcel source) {
            return new InternalTargetParameters(source);
        }

        @Override
        public InternalTargetParameters[] newArray(int size) {
            return new InternalTargetParameters[size];
        }
    };
}
