/*
 * Vertical menu of nine entries inflated from a layout, all sharing one click listener that the
 * caller installs. The public VIEW_ID_* constants equal the entries' view ids, so that single
 * listener tells entries apart by the clicked view's getId. The money-incorrect entry can be shown
 * or removed on its own.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class HomMapMenuPopView extends LinearLayout {
    public static final int VIEW_ID_SEASON_TICKET = R.id.season_ticket;
    public static final int VIEW_ID_CHARGE_BIKE = R.id.charge_the_bike;
    public static final int VIEW_ID_CHARGE_PHONE = R.id.charge_my_phone;
    public static final int VIEW_ID_TIPOFF = R.id.tipoff;
    public static final int VIEW_ID_FAILURE = R.id.failure;
    public static final int VIEW_ID_HELP = R.id.help;
    public static final int VIEW_ID_SEARCH_LOCATION = R.id.searchLocation;
    public static final int VIEW_ID_FEEDBACK = R.id.feedback;
    public static final int VIEW_ID_MONEY_INCORRECT = R.id.money_incorrect;

    @BindView(R.id.season_ticket) View seasonTicket;
    @BindView(R.id.charge_the_bike) View chargeBike;
    @BindView(R.id.charge_my_phone) View chargePhone;
    @BindView(R.id.money_incorrect) View moneyIncorrect;
    @BindView(R.id.tipoff) View tipoff;
    @BindView(R.id.failure) View failure;
    @BindView(R.id.help) View help;
    @BindView(R.id.searchLocation) View searchLocation;
    @BindView(R.id.feedback) View feedback;

    static {
        ELibrary.getLibrary().i1("NzM1");
    }

    public HomMapMenuPopView(Context context) {
        super(context);
        init(context, null);
    }

    public HomMapMenuPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Children are attached to this layout first and ButterKnife.bind then looks them up, so
        // these two calls must stay in this order.
        inflate(context, R.layout.home_map_menu, this);
        ButterKnife.bind(this);
    }

    /**
     * The same listener goes to every entry; passing null removes the listeners from all nine.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        for (View item : new View[]{seasonTicket, chargeBike, chargePhone, moneyIncorrect, tipoff, failure, help,
                searchLocation, feedback}) {
            item.setOnClickListener(listener);
        }
    }

    public void showMoneyIncorrectButton() {
        moneyIncorrect.setVisibility(VISIBLE);
    }

    public void hideMoneyIncorrectButton() {
        // GONE also frees the entry's space, so the entries after it move up;
        // showMoneyIncorrectButton puts it back.
        moneyIncorrect.setVisibility(GONE);
    }
}
