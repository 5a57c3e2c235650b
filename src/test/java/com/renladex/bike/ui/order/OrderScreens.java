package com.renladex.bike.ui.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.loginlib.Await;
import com.renladex.bike.ui.Screens;

import org.joda.time.DateTime;

/** The order and trip screens in tests: their lists, rows and times. */
public final class OrderScreens {

    /** Trips of the stand-in's rider 13900001001 begin at 08:00 on 2026-03-01, then every second day. */
    public static final String HISTORY_RIDER = "13900001001";

    /** The first list of the screen, once it shows at least that many rows. */
    public static RecyclerView list(Activity activity, int rows) {
        RecyclerView[] list = new RecyclerView[1];
        Await.until(() -> (list[0] = Screens.find(activity.getWindow().getDecorView(), RecyclerView.class)) != null
                && list[0].getAdapter().getItemCount() >= rows);
        return list[0];
    }

    /** The row at a position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Await.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a view's text views, joined by spaces, line breaks as spaces too. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString().replace('\n', ' ') + " " : "";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** A time of the history, the given minutes after its first trip began, as the screens show it. */
    public static String at(int minutes, String pattern) {
        return new DateTime("2026-03-01T08:00:00+08:00").plusMinutes(minutes).toString(pattern);
    }
}
