/*
 * Request body naming a bike and its locks. The two factories turn code lists into comma-separated
 * strings because the body holds them as single Strings. Neither factory sets lockStatus, so it
 * stays null unless assigned.
 */
package com.renladex.bike.model.request;

import android.text.TextUtils;

import com.renladex.bike.model.enums.LockStatus;
import com.edog.ELibrary;
import com.bratarel.loginlib.model.request.RequestModel;

import java.util.List;

public class Bike implements RequestModel {
    public String bikeId;
    public String bikeCode;
    public String lockCodes;
    public LockStatus lockStatus;
    public String bikeCodes;
    public int kind;

    /**
     * TextUtils.join builds a comma list: ["A1","B2"] gives "A1,B2" and an empty list gives "". A
     * null lockCodes list throws; null bikeCodes stays null.
     */
    public static Bike instance(String bikeId, String bikeCode, List<String> lockCodes, List<String> bikeCodes, int kind) {
        Bike instance = new Bike();
        instance.bikeId = bikeId;
        instance.bikeCode = bikeCode;
        instance.lockCodes = TextUtils.join(",", lockCodes);
        instance.bikeCodes = bikeCodes == null ? null : TextUtils.join(",", bikeCodes);
        instance.kind = kind;
        return instance;
    }

    /**
     * Takes one lock code as is, while bikeCodes is joined without a null check: ["C3","D4"] gives
     * "C3,D4", and a null list throws. Passing null for both the lock argument and bikeCodes makes
     * the two overloads ambiguous at compile time.
     */
    public static Bike instance(String bikeId, String bikeCode, String lockCode, List<String> bikeCodes, int kind) {
        Bike instance = new Bike();
        instance.bikeId = bikeId;
        instance.bikeCode = bikeCode;
        instance.lockCodes = lockCode;
        instance.bikeCodes = TextUtils.join(",", bikeCodes);
        instance.kind = kind;
        return instance;
    }

    @Override
    public String toString() {
        // FeedBackRequestItem.toString embeds this text for its Bike part.
        return "Bike{" +
                "bikeId='" + bikeId + '\'' +
                ", bikeCode='" + bikeCode + '\'' +
                ", lockCodes='" + lockCodes + '\'' +
                ", lockStatus=" + lockStatus +
                ", bikeCodes='" + bikeCodes + '\'' +
                ", kind=" + kind +
                '}';
    }

    static {
        ELibrary.getLibrary().i1("MTg0");
    }
}
