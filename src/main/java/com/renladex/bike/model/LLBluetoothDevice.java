/*
 * Pairs a Bluetooth device with a signal strength (rssi) and a Bike, and can travel in a Parcel.
 * RssiComparator orders devices by rssi, while equals and hashCode follow the device alone, so
 * collections treat entries for one device as the same element whatever their rssi or bike.
 * getLockCode separately turns a string written in a 64-character alphabet into a hex string
 * prefixed with "2".
 */
package com.renladex.bike.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.model.response.Bike;
import com.edog.ELibrary;

import java.util.Comparator;

public class LLBluetoothDevice implements Parcelable {

    public LLBluetoothDevice(int rssi, BluetoothDevice device, Bike bike) {
        this.rssi = rssi;
        this.device = device;
        this.bike = bike;
    }

    public int rssi;
    public BluetoothDevice device;
    public Bike bike;

    public static class RssiComparator implements Comparator<LLBluetoothDevice> {
        static {
            ELibrary.getLibrary().i1("MTY5");
        }

        @Override
        public int compare(LLBluetoothDevice lhs, LLBluetoothDevice rhs) {
            // Strongest signal first.
            return rhs.rssi - lhs.rssi;
        }
    }

    /**
     * Equality goes by the BluetoothDevice alone, so differing rssi or bike still count as equal.
     * device must be non-null, and non-LLBluetoothDevice objects are never equal. hashCode goes
     * by the device too.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof LLBluetoothDevice) {
            LLBluetoothDevice other = (LLBluetoothDevice) o;
            return device.equals(other.device);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    /**
     * Reads device, bike, then rssi, the same order writeToParcel writes them.
     */
    protected LLBluetoothDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        bike = in.readParcelable(Bike.class.getClassLoader());
        rssi = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.device, flags);
        dest.writeParcelable(this.bike, flags);
        dest.writeInt(this.rssi);
    }

    public static final Creator<LLBluetoothDevice> CREATOR = new Creator<LLBluetoothDevice>() {
        static {
            ELibrary.getLibrary().i1("MTY4");
        }

        @Override
        public LLBluetoothDevice createFromParcel(Parcel in) {
            return new LLBluetoothDevice(in);
        }

        @Override
        public LLBluetoothDevice[] newArray(int size) {
            return new LLBluetoothDevice[size];
        }
    };

    /**
     * Exactly 64 characters, so each position 0 to 63 fits in six bits.
     */
    private static String digitAlphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ#$";
    /**
     * 6位转2进制
     */
    public final static String getLockCode(String encoded) {
        StringBuilder binaryBuilder = new StringBuilder();
        for (int i = 0; i < encoded.length(); i++) {
            String s = encoded.substring(i, i + 1);
            // A character outside the alphabet gives -1; toBinaryString(-1) is 32 ones, which
            // Integer.parseInt rejects with NumberFormatException.
            int index = digitAlphabet.indexOf(s);
            String bits = Integer.toBinaryString(index);
            // The binary digits are parsed as a decimal number only to zero-pad them to six
            // places, e.g. index 10 gives "1010", then 1010, then "001010".
            String format = String.format("%06d", Integer.parseInt(bits));
            binaryBuilder.append(format);
        }

        StringBuilder sb = new StringBuilder();
        String binaryString = binaryBuilder.toString();
        // Bits past the last full group of four are dropped, so one input character (6 bits)
        // yields a single hex digit.
        int count = binaryString.length() / 4;
        for (int i = 0; i < count; i++) {
            String s = binaryString.substring(i * 4, i * 4 + 4);
            int parseInt = Integer.parseInt(s, 2);
            String hexString = Integer.toHexString(parseInt);
            sb.append(hexString);
        }
        // Worked example for "1a": indices 1 and 10 give "000001" + "001010", grouped as 0000,
        // 0100, 1010 into "04a", and the prefix makes "204a".
        sb.insert(0, "2");
        return sb.toString();
    }
}
