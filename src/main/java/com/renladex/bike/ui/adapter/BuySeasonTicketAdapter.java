/*
 * ListView adapter for season ticket items that marks the selected row after layout. getView binds
 * name, price and comments, then posts a SelectedRunnable that calls back into setItemSelected.
 * setData replaces the held list with a copy, clear also drops the selection, and
 * setSelectedPosition redraws so the posted flags are worked out again. getSelectedItemData
 * returns null when nothing valid is selected.
 */
package com.renladex.bike.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public class BuySeasonTicketAdapter extends BaseAdapter {
    private List<QuerySeasonTicketReponse.Item> mData = new ArrayList<>();
    private final Context mContext;
    /**
     * -1 means no selection; clear resets to it, while setData leaves it unchanged.
     */
    private int mSelectedPosition = -1;

    static {
        ELibrary.getLibrary().i1("NTUz");
    }

    public BuySeasonTicketAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public QuerySeasonTicketReponse.Item getItem(int position) {
        return mData.get(position);
    }

    @Override

    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_season_tick, parent, false);
        }
        bindView(convertView, getItem(position));
        // Set once the row is laid out, so a recycled row does not keep its old state.
        convertView.post(SelectedRunnable.create(convertView, position == mSelectedPosition));
        return convertView;
    }

    /**
     * Static so SelectedRunnable can set the flag without holding the adapter; the lint
     * suppression covers the ViewHolder warning raised for the row view argument.
     */
    static void setItemSelected(@SuppressLint("ViewHolder") View itemView, boolean selected) {
        itemView.setSelected(selected);
    }

    private void bindView(View seasonTickView, QuerySeasonTicketReponse.Item item) {
        ((TextView) seasonTickView.findViewById(R.id.tv_season_tick_name)).setText(item.name);
        ((TextView) seasonTickView.findViewById(R.id.tv_season_tick_price)).setText(
                mContext.getString(R.string.season_tick_price, NumericUtil.doubleRemovedTrailZero(item.price)));
        ((TextView) seasonTickView.findViewById(R.id.tv_season_tick_comments)).setText(item.comments);
    }

    public void setData(List<QuerySeasonTicketReponse.Item> data) {
        // The adapter keeps its own copy, so null empties it and the caller's list can change
        // freely afterwards.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        mSelectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Nullable
    public QuerySeasonTicketReponse.Item getSelectedItemData() {
        // With 3 items, a selection of 3 or -1 gives null and 2 gives the last item.
        return mSelectedPosition < 0 || mSelectedPosition >= mData.size() ? null : mData.get(mSelectedPosition);
    }
}
