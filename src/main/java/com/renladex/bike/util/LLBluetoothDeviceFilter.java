package com.renladex.bike.util;

import android.content.Context;
import android.text.TextUtils;

import com.renladex.bike.cache.BluetoothBlackList;
import com.renladex.bike.model.LLBluetoothDevice;

/**
 * Which scanned locks a Bluetooth search keeps: signal within [minRssi, maxRssi] dBm, not on the
 * black list, and, when a lock code is pointed at, only that lock.
 */
public class LLBluetoothDeviceFilter {
    private final BluetoothBlackList blackList;
    private int maxRssi = 0;
    private int minRssi = -127;
    private String lockCode;

    public LLBluetoothDeviceFilter(Context context) {
        blackList = BluetoothBlackList.get(context);
    }

    public LLBluetoothDeviceFilter maxRssi(int maxRssi) {
        this.maxRssi = maxRssi;
        return this;
    }

    public LLBluetoothDeviceFilter minRssi(int minRssi) {
        this.minRssi = minRssi;
        return this;
    }

    public LLBluetoothDeviceFilter pointLockCode(String lockCode) {
        this.lockCode = lockCode;
        return this;
    }

    public boolean filter(LLBluetoothDevice device) {
        if (device == null || device.device == null || device.rssi < minRssi || device.rssi > maxRssi) {
            return false;
        }
        if (blackList.isExit(device.device.getAddress())) {
            return false;
        }
        if (TextUtils.isEmpty(lockCode)) {
            return true;
        }
        // The lock code is written in the lock's name after "GB" and one more character.
        String name = device.device.getName();
        try {
            return name != null && name.length() > 3
                    && lockCode.equalsIgnoreCase(LLBluetoothDevice.getLockCode(name.substring(3)).trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
