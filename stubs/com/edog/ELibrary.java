package com.edog;

/**
 * Stand-in for the packer's runtime library. The app's packed classes call
 * {@code ELibrary.getLibrary().i1(id)} from their static blocks; here that call does nothing.
 */
public class ELibrary {
    private static final ELibrary LIBRARY = new ELibrary();

    public static ELibrary getLibrary() {
        return LIBRARY;
    }

    public void i1(String id) {
    }
}
