package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.bundle.SerializableListBundler;
import com.edog.ELibrary;

import icepick.State;

import java.io.Serializable;
import java.util.List;

public class FeedbackCategorie implements Serializable {

    @State
    public int count;
    /**
     * The List goes through SerializableListBundler, so every element must be Serializable.
     * FeedbackCategoryClass and Item both are.
     */
    @State(SerializableListBundler.class)
    public List<FeedbackCategoryClass> items;

    public static class FeedbackCategoryClass implements Serializable, Parcelable {

        public static final Creator<FeedbackCategoryClass> CREATOR = new Creator<FeedbackCategoryClass>() {
            static {
                ELibrary.getLibrary().i1("MTk5");
            }

            @Override
            public FeedbackCategoryClass createFromParcel(Parcel in) {
                return new FeedbackCategoryClass(in);
            }

            @Override
            public FeedbackCategoryClass[] newArray(int size) {
                return new FeedbackCategoryClass[size];
            }
        };
        @State
        public String id;
        @State
        public String code;
        @State
        public String name;
        @State
        public String pictureUrl;
        @State(SerializableListBundler.class)
        public List<Item> items;
        @State
        public String kind;

        public FeedbackCategoryClass() {
        }

        /**
         * Reads the five strings and then the items in the same order writeToParcel writes them.
         */
        protected FeedbackCategoryClass(Parcel in) {
            id = in.readString();
            code = in.readString();
            name = in.readString();
            pictureUrl = in.readString();
            kind = in.readString();
            items = in.readArrayList(Item.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(code);
            dest.writeString(name);
            dest.writeString(pictureUrl);
            dest.writeString(kind);
            // items is written last, after the strings. Its elements must be types
            // Parcel.writeList accepts; Item is Parcelable.
            dest.writeList(items);
        }
    }

    public static class Item implements Parcelable, Serializable {

        @State
        public String id;
        @State
        public String name;
        @State
        public String code;
        @State
        public boolean isRidable;
        @State
        public boolean canBilling;

        public Item() {
        }

        /**
         * Only id is set. The strings stay null and both flags stay false.
         */
        public Item(String id) {
            this.id = id;
        }

        protected Item(Parcel in) {
            id = in.readString();
            name = in.readString();
            code = in.readString();
            // Each flag is one byte, 1 for true.
            isRidable = in.readByte() != 0;
            canBilling = in.readByte() != 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            static {
                ELibrary.getLibrary().i1("MjAw");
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
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(code);
            dest.writeByte((byte) (isRidable ? 1 : 0));
            dest.writeByte((byte) (canBilling ? 1 : 0));
        }
    }
}
