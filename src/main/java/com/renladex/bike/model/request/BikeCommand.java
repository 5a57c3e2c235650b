/*
 * Request body for a command sent to a bike: unlock, beep, blink or lock. The constructor is
 * private, so commands come only from Builder. Each new command starts with the app's current
 * location, which latitude and longitude calls can replace. Builder writes straight into one
 * BikeCommand, and build returns that same object, so setter calls after build still change the
 * returned command.
 */
package com.renladex.bike.model.request;

import android.support.annotation.NonNull;

import com.renladex.bike.MainApplication;
import com.renladex.bike.map.LocationInfo;
import com.edog.ELibrary;
import com.bratarel.loginlib.model.request.RequestModel;

public class BikeCommand implements RequestModel {
    private CommandCode code;
    private String bikeId;
    private String bikeCode;
    private String lockCode;
    private String billingCode;
    private boolean isForced;
    private double latitude;
    private double longitude;
    /**
     * 0 unless stationId is called on the Builder.
     */
    private long stationId;

    /**
     * Without an app location, latitude and longitude stay 0.0.
     */
    private BikeCommand() {
        LocationInfo appLocation = MainApplication.getApplication().getAppLocation();
        if (appLocation != null) {
            latitude = appLocation.getLatitude();
            longitude = appLocation.getLongitude();
        }
    }

    public boolean isForced() {
        return isForced;
    }

    /**
     * The only setter outside Builder, so isForced can still change after build.
     */
    public void setForced(boolean forced) {
        isForced = forced;
    }

    public enum CommandCode {
        Unlock, Beep, Blink, Lock
    }

    /**
     * Every setter returns this for chaining. build does no checks, so an unset code, bike id or
     * lock code stays null.
     */
    public static final class Builder {
        private BikeCommand bikeCommand;

        /**
         * Edits an existing command in place instead of copying it. null starts a fresh command
         * with the current location.
         */
        public Builder(BikeCommand bikeCommand) {
            this.bikeCommand = bikeCommand == null ? new BikeCommand() : bikeCommand;
        }

        /**
         * Same as new Builder().commandCode(commandCode).
         */
        public Builder(CommandCode commandCode) {
            this();
            commandCode(commandCode);
        }

        public Builder() {
            bikeCommand = new BikeCommand();
        }

        public Builder commandCode(CommandCode targetCode) {
            bikeCommand.code = targetCode;
            return this;
        }

        public Builder bikeId(String bikeId) {
            bikeCommand.bikeId = bikeId;
            return this;
        }

        public Builder bikeCode(String bikeCode) {
            bikeCommand.bikeCode = bikeCode;
            return this;
        }

        public Builder lockCode(String lockCode) {
            bikeCommand.lockCode = lockCode;
            return this;
        }

        public Builder billingCode(String billingCode) {
            bikeCommand.billingCode = billingCode;
            return this;
        }

        public Builder isForced(boolean isForced) {
            bikeCommand.isForced = isForced;
            return this;
        }

        /**
         * Replaces the latitude taken from the app location at construction.
         */
        public Builder latitude(double latitude) {
            bikeCommand.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            bikeCommand.longitude = longitude;
            return this;
        }
        public Builder stationId(long stationId) {
            bikeCommand.stationId = stationId;
            return this;
        }

        @NonNull
        public BikeCommand build() {
            return bikeCommand;
        }

        static {
            ELibrary.getLibrary().i1("MTg1");
        }
    }

    static {
        ELibrary.getLibrary().i1("MTg2");
    }
}
