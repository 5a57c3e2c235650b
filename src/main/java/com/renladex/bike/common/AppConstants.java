/*
 * Holds app-wide constants: map zoom levels, the member credential kind (Mobile), the rider time
 * type ids of package bills, drawable lists for help, unlock help and welcome-guide images, and
 * two-entry UUID arrays for the lock's Bluetooth service and characteristics.
 */
package com.renladex.bike.common;

import com.renladex.bike.R;
import com.bratarel.loginlib.model.enums.MemberCredentialKind;

public class AppConstants {

    /**
     * Map zoom levels: 17 by default, 18 closer in for bike stations, and 10 for a whole city. A
     * larger value zooms closer.
     */
    public static final float DEFAULT_MAP_ZOOM = 17f;
    public static final float MAP_ZOOM_LEVEL_BIKE_STATIONS = 18f;
    public static final float CITY_MAP_ZOOM = 10f ;

    public static final MemberCredentialKind MEMBER_CREDENTIAL_KIND = MemberCredentialKind.Mobile;

    /**
     * Time types of a package bill (Order.Bill.getRider_time_type_id): a month's, a day's or a
     * shorter time unit.
     */
    public static final int RIDER_TIME_TYPE_ID_DAY = 1;
    public static final int RIDER_TIME_TYPE_ID_MONTH = 2;
    public static final int RIDER_TIME_TYPE_ID_CASUAL = 3;

    public static final int[] HELP_IMAGE_RESOURCES = new int[] {
            R.drawable.dialog_help_unlock_bt_bike,
            R.drawable.dialog_pager_help_page_1,
            R.drawable.dialog_help_how_to_park,
            R.drawable.dialog_help_lock_bt_bike,
            R.drawable.dialog_help_unlock_qr_bike,
            R.drawable.dialog_help_lock_qr_bike,
            R.drawable.dialog_pager_help_page_4,
            R.drawable.dialog_help_know_more,
    };
    /**
     * Reuses two entries of HELP_IMAGE_RESOURCES, the first and the fifth.
     */
    public static final int[] HELP_UNLOCK_IMAGE_RESOURCES = new int[] {
            R.drawable.dialog_help_unlock_bt_bike,
            R.drawable.dialog_help_unlock_qr_bike,
    };
    public static final int[] WELCOME_GUIDE_IMAGE_RESOURCES = new int[] {
            R.drawable.welcome_guide1,
            R.drawable.welcome_guide2,
            R.drawable.welcome_guide3,
            R.drawable.welcome_guide4,
            R.drawable.welcome_guide5,
    };
    /**
     * LOCK_SERVICEID, LOCK_C_N and LOCK_C_W each hold two UUIDs in matching positions. The second
     * entries use the Bluetooth base UUID with 16-bit values 0x1834, 0x1835 and 0x1836. Keep the
     * three arrays the same length and order.
     */
    public static final String[] LOCK_SERVICEID = {
            "6e400001-b5a3-f393-e0a9-e50e24dcca9e",
            "00001834-0000-1000-8000-00805f9b34fb"
    };
    public static final String[] LOCK_C_N = {
            "6e400003-b5a3-f393-e0a9-e50e24dcca9e",
            "00001835-0000-1000-8000-00805f9b34fb"
    };
    public static final String[] LOCK_C_W = {
            "6e400002-b5a3-f393-e0a9-e50e24dcca9e",
            "00001836-0000-1000-8000-00805f9b34fb"
    };

}
