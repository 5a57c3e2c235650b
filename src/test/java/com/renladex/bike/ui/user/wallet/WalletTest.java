/*
 * Covers the wallet, recharge and deposit screens, each for a separate member. Payments go through
 * the Alipay SDK, whose paid result is switched with AlipayPaid.set. Deposit status answers are
 * queued with DepositStatuses.answer. The test that changes both restores them in a finally block.
 * Outcomes are read from toasts and waited on with Await.until where they arrive asynchronously.
 */
package com.renladex.bike.ui.user.wallet;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayPaid;
import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.DepositStatuses;

import static com.renladex.bike.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsTheMoneyLeadsToRechargeAndRefundsTheDeposit() {
        Screens.member("13900001101");
        MyWalletActivity wallet = Screens.open(MyWalletActivity.class, MyWalletActivity::launchFrom);
        assertEquals("10", text(wallet, R.id.tv_wallet_balance));
        // This member starts with a balance of 10 and a paid 99 yuan deposit, which is why the
        // deposit action below offers a refund.
        assertEquals("押金 99元", text(wallet, R.id.tv_wallet_deposit));

        wallet.findViewById(R.id.tv_wallet_recharge).performClick();
        Screens.next(wallet, LiandouRechargeActivity.class);

        TextView deposit = (TextView) wallet.findViewById(R.id.tv_wallet_deposit_action);
        assertEquals("退押金", deposit.getText().toString());
        deposit.performClick();
        // Once the refund is confirmed in the dialog, the action changes to the refunding label
        // and is disabled.
        ShadowDialog.getLatestDialog().findViewById(R.id.llloginsdk_ok).performClick();
        Await.until(() -> "押金退还中".equals(deposit.getText().toString()));
        assertFalse(deposit.isEnabled());
        assertEquals("已申请退押金", Screens.toast());
    }

    @Test
    public void rechargeRefusesAnAmountUnderTheLowerLimitAndPaysThroughAlipay() {
        Screens.member("13900001102");
        LiandouRechargeActivity recharge = Screens.open(LiandouRechargeActivity.class, LiandouRechargeActivity::launchFrom);
        assertEquals("充值金额不能低于1元\n充值金额不退还", text(recharge, R.id.tv_recharge_hint));
        EditText amount = (EditText) recharge.findViewById(R.id.et_recharge_amount);

        amount.setText("0.5");
        recharge.findViewById(R.id.tv_recharge_pay).performClick();
        // 0.5 is under the 1 yuan lower limit shown in the hint, so the click only gives the limit
        // toast.
        assertEquals("充值金额不能低于1元", Screens.toast());

        amount.setText("20");
        recharge.findViewById(R.id.tv_recharge_pay).performClick();
        // the order was made and Alipay opened; its stand-in answers unpaid
        Await.until(() -> "用户中途取消".equals(Screens.toast()));
        // An unpaid result leaves the recharge screen open.
        assertFalse(recharge.isFinishing());

        // paid: the recharge still processing is asked about again until it is processed
        AlipayPaid.set(true);
        // Two statuses are queued so the recharge is queried twice before it counts as done;
        // allAnswered checks that both were consumed.
        DepositStatuses.answer("Processing", "Processed");
        try {
            recharge.findViewById(R.id.tv_recharge_pay).performClick();
            Await.until(recharge::isFinishing);
            assertEquals("充值成功", Screens.toast());
            assertTrue(DepositStatuses.allAnswered());
        } finally {
            AlipayPaid.set(false);
            // Calling answer with no statuses empties the queue again.
            DepositStatuses.answer();
        }
    }

    @Test
    public void depositOffersTheCardsAndPaysTheChosenOne() {
        Screens.member("13900001103");
        CashDepositRechargeActivity deposit = Screens.open(CashDepositRechargeActivity.class, CashDepositRechargeActivity::launchFrom);
        assertEquals("押金99元，可随时申请退还", text(deposit, R.id.tv_deposit_hint));
        RadioGroup cards = (RadioGroup) deposit.findViewById(R.id.rg_deposit_cards);
        // The cards load after the screen opens, so the group is awaited until both radio buttons
        // exist; the deposit card, first, starts checked.
        Await.until(() -> cards.getChildCount() == 2);
        assertEquals("押金 99元", ((RadioButton) cards.getChildAt(0)).getText().toString());
        assertEquals("充值50元 50元", ((RadioButton) cards.getChildAt(1)).getText().toString());
        assertTrue(((RadioButton) cards.getChildAt(0)).isChecked());

        // this member has paid the deposit already
        deposit.findViewById(R.id.tv_deposit_pay).performClick();
        // Paying the deposit card for a member who has already paid gives the already-paid toast.
        Await.until(() -> "已经充值押金".equals(Screens.toast()));

        // Choosing the second card, a 50 yuan recharge, goes on to Alipay, which answers unpaid
        // here.
        cards.check(cards.getChildAt(1).getId());
        deposit.findViewById(R.id.tv_deposit_pay).performClick();
        Await.until(() -> "用户中途取消".equals(Screens.toast()));
    }
}
