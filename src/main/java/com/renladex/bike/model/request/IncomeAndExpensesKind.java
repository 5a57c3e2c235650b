/*
 * Two kinds used to filter and label account transactions: Income and Outgo.
 */
package com.renladex.bike.model.request;

public enum IncomeAndExpensesKind {
    Income,
    Outgo
}
