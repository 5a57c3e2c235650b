/*
 * Fault report request holding an array of items, marked with the login library's
 * RequestModelArray annotation. Each item is a Bike plus the chosen category item id, a
 * description, photo URLs and the category type.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;
import com.bratarel.loginlib.annotation.RequestModelArray;
import com.bratarel.loginlib.model.request.RequestModel;

import java.util.List;

/**
 * 故障报告
 */
@RequestModelArray
public class FeedbakRequest implements RequestModel {
    public FeedBackRequestItem[] items;

    /**
     * The varargs array is stored, not copied, so later changes to a passed array show in the
     * request. No arguments gives an empty array, and an explicit null array stays null.
     */
    public static FeedbakRequest instance(FeedBackRequestItem... items) {
        FeedbakRequest feedbakRequest = new FeedbakRequest();
        feedbakRequest.items = items;
        return feedbakRequest;
    }

    public static class FeedBackRequestItem extends Bike {
        /**
         * category item's id
         */
        public String categoryItemId;
        public String description;
        public List<String> photoUrls;
        /** the category's type */
        public String type;

        /**
         * Prints the Bike part through Bike.toString; type is not included.
         */
        @Override
        public String toString() {
            return "FeedBackRequestItem{" +
                    "bike:" + super.toString() + "," +
                    "categoryItemId='" + categoryItemId + '\'' +
                    ", description='" + description + '\'' +
                    ", photoUrls=" + photoUrls +
                    '}';
        }

        static {
            ELibrary.getLibrary().i1("MTky");
        }
    }
}
