/*
 * A vertical radio group rebuilt from the settings' payment list; any change of choice, including
 * the automatic first pick, calls the listener.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.model.response.AppSettings;

import java.util.List;

/**
 * The pay methods the app settings offer, one choice each; the first is chosen at the start.
 */
public class PayView extends RadioGroup {

    public interface OnPayItemSelectChanaged {
        void onSelectChanaged();
    }

    private OnPayItemSelectChanaged mListener;
    private List<AppSettings.Payment> mPayments;

    public PayView(Context context) {
        this(context, null);
    }

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnCheckedChangeListener((group, checkedId) -> {
            if (mListener != null) {
                mListener.onSelectChanaged();
            }
        });
    }

    public void setOnPayItemSelectChanaged(OnPayItemSelectChanaged listener) {
        mListener = listener;
    }

    public void setPayments(List<AppSettings.Payment> payments) {
        mPayments = payments;
        clearCheck();
        removeAllViews();
        if (payments == null) {
            return;
        }
        for (int i = 0; i < payments.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // Ids start at 1 so that none equals View.NO_ID (-1), which RadioGroup uses for no
            // choice; the button at index i has id i + 1.
            button.setId(i + 1);
            button.setText(payments.get(i).name);
            addView(button);
        }
        if (!payments.isEmpty()) {
            // Checking the first button also fires the change listener.
            check(1);
        }
    }

    /**
     * Null while nothing is chosen.
     */
    public Deposit.PaymentMehod getSelectedPayment() {
        // Maps the id back to an index: the second button, id 2, gives index 1; no choice gives -1
        // - 1 = -2 and so null, as does a null list.
        int index = getCheckedRadioButtonId() - 1;
        return mPayments == null || index < 0 || index >= mPayments.size() ? null : mPayments.get(index).code;
    }
}
