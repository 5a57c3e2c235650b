package com.renladex.bike.model.enums;

/**
 * State of a bike's lock.
 */
public enum LockStatus {
    Locked,
    Locking,
    Unlocked
}
