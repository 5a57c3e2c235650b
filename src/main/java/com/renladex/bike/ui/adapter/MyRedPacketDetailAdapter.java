package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renladex.bike.R;
import com.renladex.bike.model.response.AccountTransaction;
import com.renladex.bike.ui.user.ItemCredit;
import com.renladex.bike.ui.user.MyRedPacketDetailActivity;

import java.util.List;

/**
 * Rows of the red packet income or outgo list: what each was, when, and the amount.
 */
public class MyRedPacketDetailAdapter extends LLYListViewBaseAdapter<AccountTransaction> {
    private final int mType;

    /**
     * @param type {@link MyRedPacketDetailActivity#TYPE_INCOME} or {@link MyRedPacketDetailActivity#TYPE_OUTGO}
     */
    public MyRedPacketDetailAdapter(Context context, List<AccountTransaction> data, int type) {
        super(context, data);
        mType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemCredit item = convertView == null ? new ItemCredit(mContext) : (ItemCredit) convertView;
        item.setAccoutTranstation(getItem(position), mContext.getResources().getColor(
                mType == MyRedPacketDetailActivity.TYPE_INCOME ? R.color.text_red : R.color.text_gray999));
        return item;
    }
}
