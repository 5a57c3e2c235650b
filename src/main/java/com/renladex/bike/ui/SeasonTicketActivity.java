package com.renladex.bike.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.model.request.SeasonTick;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.ui.adapter.MySeasonTickAdapter;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.TimeUtil;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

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
        // hands it to the adapter.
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
     * The error dialogs' retry and refresh buttons call this. It asks the server for the user info
     * again, whose update event reloads the screen.
     */
    final void refresh() {
        UserInfoRequester.refreshUserInfo();
    }

    @Override
    public void onEvent(UserInfoUpdatedEvent event) {
        refreshLiandou();
    }

    private void refreshLiandou() {
        UserInfo userInfo = MainApplication.getApplication().getUserInfo();
        tvBalance.setText(NumericUtil.doubleRemovedTrailZero(NumericUtil.parseDoubleFromString(userInfo.creditAmount, 0)
                - NumericUtil.parseDoubleFromString(userInfo.overdraft, 0)));
        tvSeasonTicketExpiry.setText(userInfo.hasSeasonTicket() ? getString(R.string.season_ticket_expiry,
                TimeUtil.getFormattedTime(DateTime.parse(userInfo.seasonTicketExpiry), "yyyy-MM-dd HH:mm")) : "");
        // The background is reset first on every refresh, so the holder branch below always
        // starts from the same state.
        btnConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_circle_ring_dcdc_stroke_round_full));
        btnConfirm.setText(userInfo.hasSeasonTicket() ? getString(R.string.text_balance_expiry_hint) : getString(R.string.text_buy_seasonticket_hint));
        // Only users without a running season ticket load the ticket list. For a holder the confirm
        // button is greyed.
        if (!userInfo.hasSeasonTicket()) {
            ApiClient.querySeasonTicket().subscribe(new SeasonTicketsLoadedAction(this), new SeasonTicketsErrorAction(this, this));
        } else {
            btnConfirm.setEnabled(false);
            btnConfirm.setTextColor(getResources().getColor(R.color.text_gray999));
        }

    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        // curTick is cleared right after posting, so a second tap does nothing until another item
        // is tapped.
        if (curTick != null) {
            SeasonTick seasonTick = new SeasonTick();
            seasonTick.id = curTick.id;
            ApiClient.postSeasonTick(seasonTick).subscribe(new PostSeasonTicksAction(new ConfirmClickListener(this)), new PostSeasonTicksErrorAction(new ConfirmClickListener(this)));
            this.curTick = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter keeps at most one item selected and redraws the grid. Tapping the already
        // selected item changes nothing and leaves curTick as it is.
        if (adapter.getSelectPos() != position) {
            adapter.setSelectPos(position);
            curTick = adapter.getSelectSeasonTick();
        }
    }

    /**
     * Stores the loaded tickets sorted by period and hands them to the grid. A null list becomes an
     * empty list, so size() calls made later cannot hit null.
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
            activity.seasonTicks = response.data.items;
            if (activity.seasonTicks == null) {
                activity.seasonTicks = new ArrayList<>();
            } else {
                Collections.sort(activity.seasonTicks, (a, b) -> Double.compare(a.period, b.period));
            }
            activity.adapter.clear();
            activity.adapter.addAll(activity.seasonTicks);
        }
    }

}
