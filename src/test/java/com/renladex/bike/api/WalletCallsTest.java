/*
 * Creates a credit deposit and a parking-fine bill, then reads each one back by the id its create
 * call returned. It then lists the member's credit-point income transactions and checks that the
 * first one is of that kind.
 */
package com.renladex.bike.api;

import com.bratarel.loginlib.Await;
import com.renladex.bike.api.volleyresponse.AccountTransactionResponse;
import com.renladex.bike.api.volleyresponse.BillsInfoResponse;
import com.renladex.bike.model.request.AccountKind;
import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.model.request.IncomeAndExpensesKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.signIn;
import static org.junit.Assert.assertEquals;

/** The wallet calls of ApiClient that no screen makes while payments stay unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WalletCallsTest {

    @Test
    public void depositAndBillAreReadBackAndTransactionsOfAKind() {
        signIn("13900000401");
        // Amounts are sent as two-decimal strings. The created ids come from each reply's result
        // field, while the transaction list below is read from data.
        String depositId = await(ApiClient.requestPostDeposit(this, Deposit.newInstance(Deposit.Kind.Credit, "20.00", Deposit.PaymentMehod.Alipay))).result.id;
        assertEquals(depositId, await(ApiClient.requestGetDesposit(depositId)).result.id);
        String billId = await(ApiClient.requestPostBills(this, Deposit.newInstance(Deposit.Kind.ParkingFine, "2.00", Deposit.PaymentMehod.Alipay))).result.id;
        // requestGetBills's reply is cast to BillsInfoResponse before its id is read, while
        // requestGetDesposit's reply is used as returned.
        assertEquals(billId, ((BillsInfoResponse) await(ApiClient.requestGetBills(billId))).result.id);

        // The transaction list uses the callback form, waited on through Await.call. The first
        // item's kind must match the Income filter sent.
        Await.Result<AccountTransactionResponse> income = Await.call(cb ->
                ApiClient.requestPostAccountTransactions(this, AccountKind.CreditPoint, IncomeAndExpensesKind.Income, 0, cb));
        assertEquals(IncomeAndExpensesKind.Income, income.response.data.items.get(0).kind);
    }
}
