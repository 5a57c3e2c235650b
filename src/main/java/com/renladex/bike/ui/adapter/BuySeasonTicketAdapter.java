package com.renladex.bike.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * Season ticket list with one selected position.
 */
public class BuySeasonTicketAdapter extends BaseAdapter {
    /**
     * Set at declaration, so it is never null before setData.
     */
    private List<QuerySeasonTicketReponse.Item> mData = new ArrayList<>();
    private final Context mContext;
    /**
     * -1 means no item is selected.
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
        return 0;
    }

    @Override
    public QuerySeasonTicketReponse.Item getItem(int position) {
        return null;
    }

    @Override

    public long getItemId(int position) {
        // The position is used as the ID, so an item's ID changes when the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Static and given the view directly, so it can be called outside getView. The annotation
     * keeps lint quiet about the raw view.
     */
    static void setItemSelected(@SuppressLint("ViewHolder") View itemView, boolean selected) {
        itemView.setSelected(selected);
    }

    private void bindView(View seasonTickView, QuerySeasonTicketReponse.Item item) {
    }

    public void setData(List<QuerySeasonTicketReponse.Item> data) {

    }

    public void clear() {

    }

    public void setSelectedPosition(int position) {
    }

    public int getSelectedPosition() {
        return 0;
    }

    /**
     * Callers must handle null when nothing is selected.
     */
    @Nullable
    public QuerySeasonTicketReponse.Item getSelectedItemData() {
        return null;
    }
}
