package com.renladex.bike.api;

import android.app.Activity;

import com.bratarel.loginlib.Await;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.api.volleyresponse.AccountTransactionResponse;
import com.renladex.bike.api.volleyresponse.BillsInfoResponse;
import com.renladex.bike.api.volleyresponse.PostDepositResponse;
import com.renladex.bike.api.volleyresponse.WithdrawResponse;
import com.renladex.bike.model.enums.RefundReferenceKind;
import com.renladex.bike.model.request.AccountKind;
import com.renladex.bike.model.request.AccountTransactionRequest;
import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.renladex.bike.model.request.Refund;
import com.renladex.bike.model.request.RideTicketRequest;
import com.renladex.bike.model.request.SeasonTick;
import com.renladex.bike.model.request.WithdrawRequest;
import com.renladex.bike.model.response.PostSeasonTicksReponse;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.error;
import static com.renladex.bike.api.Calls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletCallsTest {

    private static int code(Throwable throwable) {
        return ((ServiceThrowable) throwable).getCode();
    }

    @Test
    public void paymentsStayUnpaid() {
        signIn("13900000401");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        error(ApiClient.requestRecharhe(activity, Deposit.newInstance(Deposit.Kind.Credit, "50.00", Deposit.PaymentMehod.Alipay)));
        assertEquals("10.0", await(ApiClient.getUserInfo()).data.creditAmount);

        PostDepositResponse deposit = await(ApiClient.requestPostDeposit(this, Deposit.newInstance(Deposit.Kind.Credit, "20.00", Deposit.PaymentMehod.Alipay)));
        assertTrue(deposit.payload, deposit.payload.contains("total_fee=20.00"));
        assertEquals(Deposit.DepositStatus.Pending.name(), await(ApiClient.requestGetDesposit(deposit.result.id)).result.status);
        assertEquals(4631, code(error(ApiClient.requestPostDeposit(this, Deposit.newInstance(Deposit.Kind.Foregift, "99", Deposit.PaymentMehod.Alipay)))));

        error(ApiClient.requestBills(activity, Deposit.newInstance(Deposit.Kind.ParkingFine, "2.00", Deposit.PaymentMehod.Alipay)));
        String billId = await(ApiClient.requestPostBills(this, Deposit.newInstance(Deposit.Kind.ParkingFine, "2.00", Deposit.PaymentMehod.Alipay))).result.id;
        assertEquals("Pending", ((BillsInfoResponse) await(ApiClient.requestGetBills(billId))).result.status);

        assertEquals(404, code(error(ApiClient.requestPostRefund(this, Refund.newInstance("1", RefundReferenceKind.ParkingFine, "2.00", "停在了站内", Collections.<String>emptyList())))));
        assertTrue(await(ApiClient.requestPostRefund(this, Refund.newInstance("不用了"))).isSuccess());
        assertEquals("Pending", await(ApiClient.getUserInfo()).data.foregiftRefundStatus.name());
    }

    @Test
    public void seasonTicketsAreBoughtWithTheBalance() {
        signIn("13900000402");
        QuerySeasonTicketReponse tickets = await(ApiClient.querySeasonTicket());
        assertEquals(2, tickets.data.count);
        QuerySeasonTicketReponse.Item week = tickets.data.items.get(0);
        SeasonTick buy = new SeasonTick();
        buy.id = week.id;
        PostSeasonTicksReponse.Data bought = await(ApiClient.postSeasonTick(buy)).data;
        assertEquals(7, bought.period, 0);
        long days = (DateTime.parse(bought.expiry).getMillis() - System.currentTimeMillis()) / 86400000L;
        assertEquals(6, days);
        assertTrue(await(ApiClient.getUserInfo()).data.hasSeasonTicket());
        assertEquals("5.0", await(ApiClient.getUserInfo()).data.creditAmount);
        buy.id = tickets.data.items.get(1).id;
        assertEquals(461, code(error(ApiClient.postSeasonTick(buy))));
    }

    @Test
    public void transactionsWithdrawAndCoupons() {
        signIn("13900000403");
        AccountTransactionResponse credit = await(ApiClient.requestGetAccountTransaction(this,
                new AccountTransactionRequest(AccountKind.CreditPoint, IncomeAndExpensesKind.Income, 0)));
        assertEquals(1, credit.data.count);
        assertEquals(100, credit.data.items.get(0).amount, 0);
        assertEquals(IncomeAndExpensesKind.Income, credit.data.items.get(0).kind);

        WithdrawResponse.WithdrawData before = await(ApiClient.requestGetWithdraw(this, new WithdrawRequest())).data;
        assertEquals(5, before.amount, 0);
        assertEquals(3, before.limitCount - before.withdrawCount);
        assertEquals(5, before.todayIncomeCashAmount, 0);
        assertEquals("Alipay", await(ApiClient.requestPostWithdraw(this, new WithdrawRequest())).data.paymentMethod);
        WithdrawResponse.WithdrawData after = await(ApiClient.requestGetWithdraw(this, new WithdrawRequest())).data;
        assertEquals(0, after.amount, 0);
        assertEquals(1, after.withdrawCount);
        assertEquals(400, code(error(ApiClient.requestPostWithdraw(this, new WithdrawRequest()))));

        Await.Result<AccountTransactionResponse> outgo = Await.call(cb ->
                ApiClient.requestPostAccountTransactions(this, AccountKind.Cash, IncomeAndExpensesKind.Outgo, 0, cb));
        assertEquals(1, outgo.response.data.count);
        assertEquals(5, outgo.response.data.items.get(0).amount, 0);

        RideTicketRequest available = new RideTicketRequest();
        available.status = "Available";
        assertEquals(2, await(ApiClient.requestGetRideTicket(this, available)).data.items.size());
        available.status = "Used";
        assertEquals(0, await(ApiClient.requestGetRideTicket(this, available)).data.count);
    }
}
