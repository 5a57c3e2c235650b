/*
 * Models a page of the rider's orders: a count plus a list of Item, each order holding its bills
 * and trips. Item adds sums over those lists: getActualAmount and getAmount total the bills,
 * getDistance the trips, and each returns 0 when its list is null. Bill maps its unit length to a
 * rider time type, while the enums and ParkingState give status and parking codes. Item, Bill and
 * Trip are Serializable.
 */
package com.renladex.bike.model.response;

import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.common.AppConstants;
import com.edog.ELibrary;
import com.bratarel.loginlib.model.response.ResponseModel;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class Order extends ResponseModel {

    public int count;
    public List<Item> items;

    public static class Item implements Serializable {
        public int id;
        public OrderStatus status;
        public int parkedInStation;
        public String closedNotes;
        public double countdown;
        public DateTime startedAt;
        public String billingCode;
        public List<Bill> bills;
        public List<Trip> trips;
        public String bikeCode;
        public int bikeKind;
        public int bikeId;
        public DateTime cancelledAt;
        public DateTime willCompleteAt;
        public DateTime completedAt;
        public DateTime createdAt;
        public boolean isValidParking;
        public long rewardingRidingId;
        public long fineId;

        static {
            ELibrary.getLibrary().i1("MjAy");
        }

        /**
         * The same order in the same state: equal id and status.
         */
        @Override
        public boolean equals(Object o) {
            // Null or any other type gives false.
            if (!(o instanceof Item)) {
                return false;
            }
            Item item = (Item) o;
            // Both values must match, so the same order before and after a status change counts as
            // two different items.
            return id == item.id && status == item.status;
        }

        @Override
        public String toString() {
            // Shows only id, status, bike code, billing code and the start and completion times;
            // bills and trips are left out.
            return "Order.Item{id=" + id + ", status=" + status + ", bikeCode='" + bikeCode + "', billingCode='"
                    + billingCode + "', startedAt=" + startedAt + ", completedAt=" + completedAt + "}";
        }

        /**
         * Adds up actualAmount over every bill; an empty list gives 0. Example: bills of 1.5 and
         * 2.0 give 3.5.
         */
        public double getActualAmount() {
            if (bills == null) {
                return 0;
            }
            double amount = 0;
            for (Bill bill : bills) {
                amount += bill.actualAmount;
            }
            return amount;
        }

        /**
         * Same loop as getActualAmount, over amount instead.
         */
        public double getAmount() {
            if (bills == null) {
                return 0;
            }
            double amount = 0;
            for (Bill bill : bills) {
                amount += bill.amount;
            }
            return amount;
        }

        /**
         * Metres ridden over all trips; none gives 0.
         */
        public int getDistance() {
            if (trips == null) {
                return 0;
            }
            int distance = 0;
            for (Trip trip : trips) {
                distance += trip.distance;
            }
            return distance;
        }

    }

    public static class Bill implements Serializable {
        public double balance;
        public BillStatus status;
        public double amount;
        public double actualAmount;
        public DateTime stoppedAt;
        public int unitLength;
        public double coupon;
        public double discount;
        public DateTime startedAt;
        public double actualBillDuration;
        public String billingCode;
        public int id;
        public double unitPrice;
        public int freeDurationUsed;
        public boolean usedSeasonTicket;

        /**
         * Picks a type by unitLength in seconds: 2592000 (30 days) or more gives the month type,
         * 86400 (one day) or more the day type, anything shorter the casual type. Example: 3600
         * gives casual, 604800 gives day.
         */
        public int getRider_time_type_id() {
            return unitLength >= 30 * 86400 ? AppConstants.RIDER_TIME_TYPE_ID_MONTH
                    : unitLength >= 86400 ? AppConstants.RIDER_TIME_TYPE_ID_DAY : AppConstants.RIDER_TIME_TYPE_ID_CASUAL;
        }
    }

    public static class Trip implements Serializable {
        public double startLongitude;
        public TipStatus status;
        public int distance;
        public double startLatitude;
        public double stopLatitude;
        public DateTime stoppedAt;
        public double stopLongitude;
        public int id;
        public DateTime startedAt;
    }

    /**
     * The /// numbers equal each constant's ordinal, so inserting or reordering constants breaks
     * that match.
     */
    public enum BillStatus implements Serializable {
        UnPaid/// 0
        , Paid/// 1
        , Refunding/// 2
        , Refunded/// 3
        , RefundFailed/// 4
    }

    public enum TipStatus implements Serializable {
        OnGoing/// 0
        , Completed/// 1
    }

    /**
     * Plain int codes 0 to 3 rather than an enum; nothing in this class ties them to a field.
     */
    public static class ParkingState {

        /**
         * system parking ，系统自动停靠。
         */
        public static final int SYSTEM_PARKING = 0;

        /**
         * legal parking ，用户停在合法停车点
         */
        public static final int LEGAL_PARKING = 1;

        /**
         * contrary parking ，用户停在禁止停车点，即逆停
         */
        public static final int CONTRARY_PARKING = 2;

        /**
         * 用户没地方停车，此时不会记录停车点。
         */
        public static final int NOSPACE_PARKING = 3;
    }
}
