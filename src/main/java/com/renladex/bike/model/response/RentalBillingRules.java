package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.edog.ELibrary;

import java.io.Serializable;
import java.util.List;

/**
 * 租车计费规则
 */
public class RentalBillingRules {

    /**
     * count and items come from the same response.
     */
    public int count;
    public List<Item> items;

    static {
        ELibrary.getLibrary().i1("MjA4");
    }

    public static Item getRentalBillingRule(List<Item> items, String rentalBillingRuleCode) {
        return null;
    }


    public static List<Item> getEnableAndExCludeRules(List<Item> rules) {
        return null;
    }

    public static List<Item> getBTRules(List<Item> rules) {
        return null;
    }

    public static List<Item> getSCRules(List<Item> rules) {
        return null;
    }


    /** ------------------------------- Inner Class---------------------- */

    public static class Item implements Serializable, Parcelable {

        public boolean needPrepay;
        public String code;
        public int unitLength;
        public double unitPrice;
        public String name;
        public double displayPrice;
        public boolean isEnabled;
        public int bikeKind;

        /**
         * Read order must match writeToParcel. The two flags are single bytes, 1 for true.
         */
        protected Item(Parcel in) {
            needPrepay = in.readByte() != 0;
            code = in.readString();
            unitLength = in.readInt();
            unitPrice = in.readDouble();
            name = in.readString();
            displayPrice = in.readDouble();
            isEnabled = in.readByte() != 0;
            bikeKind = in.readInt();
        }

        /**
         * Two rules are equal when bikeKind and code match; the other fields are ignored. This
         * rule's code must be non-null. Any non-Item falls back to identity, which is false.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Item) {
                Item item = (Item) obj;
                return bikeKind == item.bikeKind && code.equals(item.code);
            }

            return super.equals(obj);
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            static {
                ELibrary.getLibrary().i1("MjA3");
            }

            @Override
            public Item createFromParcel(Parcel in) {
                return null;
            }

            @Override
            public Item[] newArray(int size) {
                return null;
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (needPrepay ? 1 : 0));
            dest.writeString(code);
            dest.writeInt(unitLength);
            dest.writeDouble(unitPrice);
            dest.writeString(name);
            dest.writeDouble(displayPrice);
            dest.writeByte((byte) (isEnabled ? 1 : 0));
            dest.writeInt(bikeKind);
        }
    }
}
