/*
 * ListView adapter for season ticket items with one selected index. Rows come from
 * item_season_tick, are filled with name, price and comments, and are flagged selected when their
 * index matches selectPos. The second constructor seeds the list with a copy of the given items
 * and ignores null. Each change to the list or the selection calls notifyDataSetChanged.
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

public class MySeasonTickAdapter extends BaseAdapter {
    private Context context;
    private List<QuerySeasonTicketReponse.Item> seasonTicks;
    /**
     * -1 means nothing selected; clear and addAll leave this value as it is.
     */
    private int selectPos = -1;

    static {
        ELibrary.getLibrary().i1("NTU2");
    }

    public MySeasonTickAdapter(Context context) {
        this.context = context;
        this.seasonTicks = new ArrayList<>();
    }

    public MySeasonTickAdapter(Context context, List<QuerySeasonTicketReponse.Item> seasonTicks) {
        this(context);
        if (seasonTicks != null) {
            this.seasonTicks.addAll(seasonTicks);
        }
    }

    public void clear() {
        seasonTicks.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<QuerySeasonTicketReponse.Item> items) {
        // Appends rather than replaces the held items.
        seasonTicks.addAll(items);
        notifyDataSetChanged();
    }

    public void setSelectPos(int pos) {
        selectPos = pos;
        notifyDataSetChanged();
    }

    public QuerySeasonTicketReponse.Item getSelectSeasonTick() {
        // Guards both ends: selectPos 5 with 2 items gives null, as does -1.
        return selectPos < 0 || selectPos >= seasonTicks.size() ? null : seasonTicks.get(selectPos);
    }

    public int getSelectPos() {
        return selectPos;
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
        // The id comes from the item data, not from its index.
        return seasonTicks.get(i).id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_season_tick, viewGroup, false);
        }
        bindData(view, seasonTicks.get(i));
        // Reset on every bind, because convertView may be a recycled row that was selected.
        view.setSelected(i == selectPos);
        return view;
    }

    private void bindData(View view, QuerySeasonTicketReponse.Item item) {
        ((TextView) view.findViewById(R.id.tv_season_tick_name)).setText(item.name);
        ((TextView) view.findViewById(R.id.tv_season_tick_price)).setText(
                context.getString(R.string.season_tick_price, NumericUtil.doubleRemovedTrailZero(item.price)));
        ((TextView) view.findViewById(R.id.tv_season_tick_comments)).setText(item.comments);
    }
}
