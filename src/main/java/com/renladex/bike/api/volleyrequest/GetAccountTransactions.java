/*
 * A GET of the account transactions for one account kind and one income or expense kind, paged by
 * skip.
 */
package com.renladex.bike.api.volleyrequest;

import com.android.volley.Request;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.AccountTransactionResponse;
import com.renladex.bike.model.request.AccountKind;
import com.renladex.bike.model.request.AccountTransactionRequest;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.api.request.ApiRequest;

public class GetAccountTransactions extends ApiRequest<AccountTransactionResponse> {

    public GetAccountTransactions(Object tag, AccountKind accountKind, IncomeAndExpensesKind kind, int skip,
                                  ApiCallback<AccountTransactionResponse> callback) {
        // The query is the session-scoped base URL followed by whatever getParams renders from the
        // AccountTransactionRequest. skip is an offset into the list, for example the number of
        // entries already loaded.
        super(Request.Method.GET, ApiClient.getAbsoluteUrlWithSessionId(ApiClient.ApiConstants.ACOUNTTRANSACTIONS)
                        + ApiClient.getParams(new AccountTransactionRequest(accountKind, kind, skip)),
                tag, null, AccountTransactionResponse.class, callback);
    }
}
