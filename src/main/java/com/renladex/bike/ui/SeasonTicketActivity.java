package com.renladex.bike.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.ui.adapter.MySeasonTickAdapter;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * Season ticket screen. The base class registers it for user-info events, so onEvent reloads the
 * balance views.
 */
public class SeasonTicketActivity extends UserInfoBaseActivity implements AdapterView.OnItemClickListener {

    static {
        ELibrary.getLibrary().i1("NTA3");
    }

    @BindView(R.id.gv_seasontick) ExpandableHeightGridView gridView;
    @BindView(R.id.tv_balance) TextView tvBalance;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_seasonTicketexpiry) TextView tvSeasonTicketExpiry;
    @BindView(R.id.btn_confirm) TextView btnConfirm;

    private List<QuerySeasonTicketReponse.Item> seasonTicks;
    private MySeasonTickAdapter adapter;
    QuerySeasonTicketReponse.Item curTick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_season_tick_main);
        ButterKnife.bind(this);
        // seasonTicks is still unset at this point. SeasonTicketsLoadedAction fills it later and
        // then calls notifyDataSetChanged.
        adapter = new MySeasonTickAdapter(this, seasonTicks);
        gridView.setAdapter(adapter);
        gridView.setExpanded(true);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Balance and button state are reloaded on every resume, not only at creation.
     */
    @Override protected void onResume() {
        super.onResume();
        refreshLiandou();
    }

    /**
     * The error dialogs' retry and refresh buttons call this. It posts a GetUserInfoAPI request on
     * the event bus.
     */
    final void refresh() {
        IEasyNetEventBus.post(new GetUserInfoAPI());
    }

    @Override
    public void onEvent(UserInfoUpdatedEvent event) {
        refreshLiandou();
    }

    private void refreshLiandou() {
        tvBalance.setText(String.valueOf(ZUcore.getUserBalance()));
        tvSeasonTicketExpiry.setText(String.format("余额有效期至 %s", ZU.formatBalanceExpiryTime(ZUcore.getUserBalanceExpiryInMills())));
        // The background is reset first on every refresh, so the non-holder branch below always
        // starts from the same state.
        btnConfirm.setBackgroundDrawable(ZUres.getDrawable(R.drawable.bg_circle_ring_dcdc_stroke_round_full));
        btnConfirm.setText(ZUcore.isSeasonTicket() ? ZUres.strings(R.string.text_balance_expiry_hint) : ZUres.strings(R.string.text_buy_seasonticket_hint));
        // Only season-ticket holders load the ticket list. For everyone else the confirm button is
        // greyed through ButtonHelper.
        if (ZUcore.isSeasonTicket()) {
            ZUAPI.IGetSeasonTickets().compose(ZUAPI.IRxHttpSchedulers()).subscribe(new SeasonTicketsLoadedAction(this), new SeasonTicketsErrorAction(this, this));
        } else {
            ButtonHelper.disableDrawableViewButton(btnConfirm, ZUres.c(R.color.text_gray999), ZUres.c(R.color.white), ZUres.c(R.color.text_gray999));
        }

    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        // curTick is cleared right after posting, so a second tap does nothing until another item
        // is tapped.
        if (curTick != null) {
            Just.just(curTick.normalAmount(), curTick).subscribe(new PostSeasonTicksAction(new ConfirmClickListener(this)), new PostSeasonTicksErrorAction(new ConfirmClickListener(this)));
            this.curTick = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps at most one item marked isCur. It clears the first other marked ticket, then marks
        // the tapped one. The grid is redrawn only if something changed.
        boolean needInvalidate = false;
        for (int i = 0; i < seasonTicks.size(); i++) {
            QuerySeasonTicketReponse.Item seasonTick = seasonTicks.get(i);
            if (seasonTick.isCur && position != i) {
                seasonTick.isCur = false;
                needInvalidate = true;
                break;
            }
        }
        // Tapping the already selected item changes nothing and leaves curTick as it is.
        if (!seasonTicks.get(position).isCur) {
            seasonTicks.get(position).isCur = true;
            curTick = seasonTicks.get(position);
            needInvalidate = true;
        }
        if (needInvalidate) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the loaded tickets sorted by the item's natural order. A null list becomes an empty
     * list, so size() calls made later cannot hit null.
     */
    static class SeasonTicketsLoadedAction implements Action1<QuerySeasonTicketReponse> {

        static {
            ELibrary.getLibrary().i1("NDk4");
        }

        final SeasonTicketActivity activity;

        SeasonTicketsLoadedAction(SeasonTicketActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(QuerySeasonTicketReponse response) {
            activity.seasonTicks = response.data;
            if (activity.seasonTicks == null) {
                activity.seasonTicks = new ArrayList<>();
            } else {
                Collections.sort(activity.seasonTicks);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

}
