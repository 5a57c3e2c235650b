/*
 * ListView adapter for season ticket items with one selected position. Rows are inflated from
 * item_season_tick or recycled, filled with name, formatted price and comments, and flagged
 * selected when their index equals selectPos. setSelectPos and the list changers each call
 * notifyDataSetChanged so the list redraws, and getSelectSeasonTick returns the chosen item or
 * null.
 */
package com.renladex.bike.ui.adapter;

import android.content.Context;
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

public class BuySeasonTickAdapter extends BaseAdapter {
    private Context context;
    private List<QuerySeasonTicketReponse.Item> seasonTicks;
    /**
     * -1 means nothing selected; clear and addAll leave this value unchanged.
     */
    private int selectPos = -1;

    static {
        ELibrary.getLibrary().i1("NTUx");
    }

    public BuySeasonTickAdapter(Context context) {
        this.context = context;
        this.seasonTicks = new ArrayList<>();
    }

    public void clear() {
        seasonTicks.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<QuerySeasonTicketReponse.Item> items) {
        seasonTicks.addAll(items);
        notifyDataSetChanged();
    }

    public void setSelectPos(int pos) {
        selectPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public QuerySeasonTicketReponse.Item getSelectSeasonTick() {
        // Out-of-range positions, the -1 default or an index past the list, give null instead of
        // throwing.
        return selectPos < 0 || selectPos >= seasonTicks.size() ? null : seasonTicks.get(selectPos);
    }


    @Override
    public int getCount() {
        return seasonTicks.size();
    }

    @Override
    public Object getItem(int i) {
        return seasonTicks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids come from the items themselves, so they follow the items rather than their
        // positions.
        return seasonTicks.get(i).id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_season_tick, viewGroup, false);
        }
        bindView(view, seasonTicks.get(i));
        // Set on every bind, since a recycled row may still carry the selected state of another
        // index.
        view.setSelected(i == selectPos);
        return view;
    }

    /**
     * The price text fills the season_tick_price format with the price passed through
     * NumericUtil.doubleRemovedTrailZero.
     */
    private void bindView(View seasonTickView, QuerySeasonTicketReponse.Item seasonTick) {
        ((TextView) seasonTickView.findViewById(R.id.tv_season_tick_name)).setText(seasonTick.name);
        ((TextView) seasonTickView.findViewById(R.id.tv_season_tick_price)).setText(
                context.getString(R.string.season_tick_price, NumericUtil.doubleRemovedTrailZero(seasonTick.price)));
        ((TextView) seasonTickView.findViewById(R.id.tv_season_tick_comments)).setText(seasonTick.comments);
    }
}
