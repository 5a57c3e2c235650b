/*
 * Models the response to a season ticket query: data holds a count and a list of ticket items with
 * id, name, period, price, description and picture. Item parcels its six fields in one fixed order
 * through its CREATOR. The outer class is Parcelable as well, but it writes and reads no fields
 * itself, so a copy rebuilt from a parcel starts with data null.
 */
package com.renladex.bike.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.edog.ELibrary;
import com.bratarel.loginlib.model.response.ResponseModel;

import java.util.List;

public class QuerySeasonTicketReponse extends ResponseModel implements Parcelable{

    public Data data;

    /**
     * Not Parcelable; reached only through the outer class's data field.
     */
    public static class Data{

        public int count;
        public List<Item> items;
    }

    public static class Item implements Parcelable {

        public long id;
        public String name;// 套餐名称
        public double period;// 时效
        public double price;// 价格
        public String comments;// 套餐描述(自由时长180分钟，可用于三个工作日内)
        public String pictureUrl;// 套餐图片

        /**
         * Item has no no-argument constructor; this one reads id, name, period, price, comments
         * and pictureUrl in the order writeToParcel writes them.
         */
        protected Item(Parcel in) {
            id = in.readLong();
            name = in.readString();
            period = in.readDouble();
            price = in.readDouble();
            comments = in.readString();
            pictureUrl = in.readString();
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            static {
                ELibrary.getLibrary().i1("MjA2");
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
            dest.writeLong(id);
            dest.writeString(name);
            dest.writeDouble(period);
            dest.writeDouble(price);
            dest.writeString(comments);
            dest.writeString(pictureUrl);
        }
    }

    /**
     * Reads nothing, which keeps it in step with writeToParcel, which writes nothing.
     */
    protected QuerySeasonTicketReponse(Parcel in) {
    }

    public static final Creator<QuerySeasonTicketReponse> CREATOR = new Creator<QuerySeasonTicketReponse>() {
        static {
            ELibrary.getLibrary().i1("MjA1");
        }

        @Override
        public QuerySeasonTicketReponse createFromParcel(Parcel in) {
            return new QuerySeasonTicketReponse(in);
        }

        @Override
        public QuerySeasonTicketReponse[] newArray(int size) {
            return new QuerySeasonTicketReponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
