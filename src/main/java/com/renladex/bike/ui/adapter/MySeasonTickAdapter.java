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
 * Adapter for the user's own season tickets, with one selected position.
 */
public class MySeasonTickAdapter extends BaseAdapter {
    private Context context;
    private List<QuerySeasonTicketReponse.Item> seasonTicks;
    /**
     * -1 means nothing is selected. Otherwise this is an index into seasonTicks.
     */
    private int selectPos = -1;

    static {
        ELibrary.getLibrary().i1("NTU2");
    }

    public MySeasonTickAdapter(Context context) {
        this.context = context;
        // Starts empty and not null.
        this.seasonTicks = new ArrayList<>();
    }

    public void clear() {

    }

    public void addAll(List<QuerySeasonTicketReponse.Item> items) {

    }

    public void setSelectPos(int pos) {

    }

    public QuerySeasonTicketReponse.Item getSelectSeasonTick() {
        return null;
    }

    public int getSelectPos() {
        return 0;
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

    private void bindData(View view, QuerySeasonTicketReponse.Item item) {

    }
}
