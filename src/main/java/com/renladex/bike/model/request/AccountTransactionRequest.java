package com.renladex.bike.model.request;

import com.bratarel.loginlib.model.request.RequestModel;

/**
 * One page of an account's incomes or expenses, from the skip-th entry on.
 */
public class AccountTransactionRequest implements RequestModel {
    public AccountKind accountKind;
    public IncomeAndExpensesKind kind;
    public int skip;

    public AccountTransactionRequest(AccountKind accountKind, IncomeAndExpensesKind kind, int skip) {
        this.accountKind = accountKind;
        this.kind = kind;
        this.skip = skip;
    }
}
