package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the adapters of an LLYListView: rows over a list that the owner fills and refreshes.
 * An item's id is its position, which LLYListView hands back on a tap (header rows aside).
 */
public abstract class LLYListViewBaseAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final List<T> mData;

    public LLYListViewBaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
