/*
 * Fills each activity-centre row with its activity's picture, loaded through ImageLoader, and its
 * title; the list itself comes from the owner through the base adapter.
 */
package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renladex.bike.R;
import com.renladex.bike.model.response.ActivityItem;
import com.renladex.bike.util.ImageLoader;

import java.util.List;

/**
 * The activity centre's rows: each activity's picture and title, over the list the screen fills.
 */
public class ActCenterAdapter extends LLYListViewBaseAdapter<ActivityItem> {

    public ActCenterAdapter(Context context, List<ActivityItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only a new one is inflated; both get their picture
        // and title reset below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_act_center, parent, false);
        ActivityItem item = getItem(position);
        ImageLoader.displayImage((SimpleDraweeView) view.findViewById(R.id.sdvActivity), item.imageUrl);
        ((TextView) view.findViewById(R.id.tvActivityTitle)).setText(item.title);
        return view;
    }
}
