package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for season ticket items with at most one selected.
 */
public class BuySeasonTickAdapter extends BaseAdapter {
    private Context context;
    private List<QuerySeasonTicketReponse.Item> seasonTicks;
    /**
     * -1 means nothing is selected. Otherwise this is an index into seasonTicks.
     */
    private int selectPos = -1;

    static {
        ELibrary.getLibrary().i1("NTUx");
    }

    public BuySeasonTickAdapter(Context context) {
        this.context = context;
        // Starts empty and not null, so count and item lookups have a list to read.
        this.seasonTicks = new ArrayList<>();
    }

    public void clear() {
    }

    public void addAll(List<QuerySeasonTicketReponse.Item> items) {

    }

    public void setSelectPos(int pos) {

    }

    public int getSelectPos() {
        return 0;
    }

    public QuerySeasonTicketReponse.Item getSelectSeasonTick() {
        return null;
    }


    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    private void bindView(View seasonTickView, QuerySeasonTicketReponse.Item seasonTick) {
    }
}
