/*
 * Reply of GetAccountTransactions: one page of AccountTransaction entries, plus the total count,
 * in ListData.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.AccountTransaction;
import com.bratarel.loginlib.model.response.ResponseModel;

public class AccountTransactionResponse extends ResponseModel {
    public ListData<AccountTransaction> data;
}
