package com.renladex.bike.model.response;

import com.renladex.bike.model.request.IncomeAndExpensesKind;

import org.joda.time.DateTime;

/**
 * 账户交易记录: one income or expense of an account.
 */
public class AccountTransaction {
    public long id;
    public IncomeAndExpensesKind kind;
    public double amount;
    public String description;
    public DateTime createdAt;
}
