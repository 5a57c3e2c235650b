/*
 * Holds rental billing rules as a count and items, plus static helpers that search and filter a
 * rule list. getRentalBillingRule finds a rule by code, getEnableAndExCludeRules keeps enabled
 * rules, and getBTRules and getSCRules split rules by bikeKind through byKind. Every helper
 * accepts a null list, and the filters return a new list, empty in that case, without touching the
 * input. Item carries price and display data and is Parcelable, with needPrepay through bikeKind
 * going into the parcel.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 租车计费规则
 */
public class RentalBillingRules {

    public int count;
    public List<Item> items;

    static {
        ELibrary.getLibrary().i1("MjA4");
    }

    /**
     * The first rule with the given code, or null.
     */
    public static Item getRentalBillingRule(List<Item> items, String rentalBillingRuleCode) {
        if (items != null) {
            for (Item item : items) {
                // A null rentalBillingRuleCode matches nothing, since String.equals with null is
                // false; items with a null code are skipped.
                if (item.code != null && item.code.equals(rentalBillingRuleCode)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The enabled rules, disabled ones left out.
     */
    public static List<Item> getEnableAndExCludeRules(List<Item> rules) {
        // The result is a new list, but its entries are the same Item objects as in the input.
        List<Item> result = new ArrayList<>();
        if (rules != null) {
            for (Item item : rules) {
                if (item.isEnabled) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Rules of Bluetooth bikes (bikeKind 2).
     */
    public static List<Item> getBTRules(List<Item> rules) {
        return byKind(rules, true);
    }

    /**
     * Rules of the other bikes, unlocked by scanning their code.
     */
    public static List<Item> getSCRules(List<Item> rules) {
        return byKind(rules, false);
    }

    /**
     * Shared filter: true keeps bikeKind 2, false keeps every other kind, so each rule lands in
     * exactly one of the two lists. Example: kinds [1, 2, 3] give [2] for true and [1, 3] for
     * false.
     */
    private static List<Item> byKind(List<Item> rules, boolean bluetooth) {
        List<Item> result = new ArrayList<>();
        if (rules != null) {
            for (Item item : rules) {
                if ((item.bikeKind == 2) == bluetooth) {
                    result.add(item);
                }
            }
        }
        return result;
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
        /** 1 for a member's monthly package. */
        public int IsMember;
        public String tip;
        public String baiduDesc;
        public boolean optimalBilling;

        public boolean isOptimalBilling() {
            return optimalBilling;
        }

        public String getName() {
            return name;
        }

        public String getTip() {
            return tip;
        }

        /**
         * The unit the price is for: 1800 s gives "30分钟", 7200 s "2小时".
         */
        public String getPriceUnit() {
            // Integer division drops remainders: 90 s gives "1分钟", 5400 s gives "90分钟", and 0
            // gives "0小时".
            return unitLength % 3600 == 0 ? unitLength / 3600 + "小时" : unitLength / 60 + "分钟";
        }

        public String getBaiduDesc() {
            return baiduDesc;
        }

        public String getPrice() {
            return NumericUtil.doubleRemovedTrailZero(unitPrice);
        }

        /**
         * Reads the eight parcelled fields in writeToParcel's order; IsMember, tip, baiduDesc,
         * optimalBilling, flag and skip are not in the parcel and come back as 0, null or false.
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

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Item) {
                Item item = (Item) obj;
                // Equal when bikeKind and code match; code is dereferenced on this item, so
                // comparing a rule whose code is null throws NullPointerException.
                return bikeKind == item.bikeKind && code.equals(item.code);
            }

            // A non-Item argument falls to Object.equals, which is false unless obj is this same
            // object.
            return super.equals(obj);
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            static {
                ELibrary.getLibrary().i1("MjA3");
            }

            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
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

        /**
         * How the rule dialog shows the rule: 2 to be used first, 1 skipped; not parcelled.
         */
        public int flag;
        /**
         * Set through setSkip; like flag, it is not parcelled.
         */
        public boolean skip;

        public void setSkip(boolean skip) {
            this.skip = skip;
        }
    }
}
