/*
 * Models feedback categories: a count and a list of category groups, each group holding a tree of
 * items whose children are items again. Fields marked @State are saved and restored by Icepick,
 * with SerializableListBundler handling the lists. FeedbackCategoryClass and Item are both
 * Parcelable, each with its own CREATOR, and Item parcels its children recursively through its own
 * CREATOR. getFeedbackList prunes hidden items at every level of such a tree.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.bundle.SerializableListBundler;
import com.edog.ELibrary;

import icepick.State;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedbackCategorie implements Serializable {

    /** At most this many categories are offered at once. */
    public static final int DEFAULT_MAX_SIZE = 5;

    @State
    public int count;
    @State(SerializableListBundler.class)
    public List<FeedbackCategoryClass> items;

    /**
     * The categories to offer: hidden ones left out, the children of the others likewise.
     */
    public static List<Item> getFeedbackList(List<Item> items) {
        // Null in gives null out, which also ends the recursion at an item whose children are
        // null; an empty list gives an empty list.
        if (items == null) {
            return null;
        }
        List<Item> shown = new ArrayList<>();
        // Example: [A (hide), B with children [C, D (hide)]] returns [B], with B.children now [C].
        // A hidden item's subtree is dropped without being visited.
        for (Item item : items) {
            if (!item.hide) {
                // The filtered children replace the list on the item itself, so the input items
                // are changed in place while the returned outer list is new.
                item.children = getFeedbackList(item.children);
                shown.add(item);
            }
        }
        return shown;
    }

    /**
     * A top-level group with its own list of items; usable both as a Serializable and as a
     * Parcelable.
     */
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
            // Uses Item's class loader so that the elements writeList stored with their type can
            // be rebuilt as Item objects.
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
            // writeList tags each element with its type, which is why the reader uses
            // readArrayList rather than a typed read.
            dest.writeList(items);
        }
    }

    /**
     * One node of the category tree: hide marks it for removal by getFeedbackList, and children
     * holds sub-items of the same type.
     */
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
        public String label;
        public String type;
        public boolean hide;
        public List<Item> children;

        public Item() {
        }

        /**
         * Builds an item with only its id set; every other field keeps its default.
         */
        public Item(String id) {
            this.id = id;
        }

        protected Item(Parcel in) {
            id = in.readString();
            name = in.readString();
            code = in.readString();
            isRidable = in.readByte() != 0;
            canBilling = in.readByte() != 0;
            label = in.readString();
            type = in.readString();
            hide = in.readByte() != 0;
            // createTypedArrayList pairs with writeTypedList and uses this class's CREATOR, so
            // nested children are read recursively; a null list written comes back as null.
            children = in.createTypedArrayList(CREATOR);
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
            dest.writeString(label);
            dest.writeString(type);
            dest.writeByte((byte) (hide ? 1 : 0));
            dest.writeTypedList(children);
        }
    }
}
