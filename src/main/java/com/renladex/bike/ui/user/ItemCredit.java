/*
 * A list row for one credit-point transaction. The constructor inflates item_credit into this
 * layout and keeps its three text views. setAccoutTranstation refills them each time the row is
 * bound, so one instance can be reused for different transactions.
 */
package com.renladex.bike.ui.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.renladex.bike.model.response.AccountTransaction;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.TimeUtil;

/**
 * One credit-point transaction: what it was for, when, and the points gained (+) or lost (-).
 */
public class ItemCredit extends LinearLayout {
    private final TextView mTVDescription;
    private final TextView mTVTime;
    private final TextView mTVAmount;

    public ItemCredit(Context context) {
        this(context, null);
    }

    public ItemCredit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this LinearLayout, and
        // the findViewById calls below search this row.
        LayoutInflater.from(context).inflate(R.layout.item_credit, this, true);
        mTVDescription = (TextView) findViewById(R.id.tv_credit_description);
        mTVTime = (TextView) findViewById(R.id.tv_credit_time);
        mTVAmount = (TextView) findViewById(R.id.tv_credit_amount);
    }

    public void setAccoutTranstation(AccountTransaction transaction, int color) {
        mTVDescription.setText(transaction.description);
        mTVTime.setText(TimeUtil.getFormattedTime(transaction.createdAt, "yyyy-MM-dd HH:mm"));
        // Only the Outgo kind gets a minus sign; every other kind is shown with a plus.
        mTVAmount.setText((transaction.kind == IncomeAndExpensesKind.Outgo ? "-" : "+")
                + NumericUtil.doubleRemovedTrailZero(transaction.amount));
        // The caller chooses the colour; MyCreditListActivity passes gray for outgo and red for
        // everything else.
        mTVAmount.setTextColor(color);
    }
}
