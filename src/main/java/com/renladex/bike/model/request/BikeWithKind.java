/*
 * A Bike whose own kind field, default 1, hides Bike.kind. newInstance sets only this field, so
 * the inherited Bike.kind stays 0.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;

public class BikeWithKind extends Bike {
    public int kind = 1;

    public static BikeWithKind newInstance(int kind) {
        BikeWithKind instance = new BikeWithKind();
        instance.kind = kind;
        return instance;
    }

    static {
        ELibrary.getLibrary().i1("MTg5");
    }
}
