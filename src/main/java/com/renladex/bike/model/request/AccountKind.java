package com.renladex.bike.model.request;

/**
 * Accounts of a member: credit points and red packet cash.
 */
public enum AccountKind {
    CreditPoint,
    Cash
}
