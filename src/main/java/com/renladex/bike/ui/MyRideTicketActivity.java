/*
 * Shows the member's ride tickets on tabs, one LLYListView page for each entry in STATUSES, inside
 * a ViewPager tied to a TabLayout. mTickets and mPages are parallel lists indexed by tab, and both
 * are filled in onCreate before the pager is given its adapter. Each page's listener calls load
 * with its own tab index, and load requests that tab's status at an offset. It then clears or
 * appends the tab's list and tells the page whether more remain. launchFrom checks that the member
 * is signed in before starting the screen.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.RideTicketResponse;
import com.renladex.bike.model.request.RideTicketRequest;
import com.renladex.bike.ui.adapter.LLYListViewBaseAdapter;
import com.renladex.bike.ui.weight.LLYListView;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.TimeUtil;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's ride tickets (coupons), a tab for each status, each a page at a time.
 */
public class MyRideTicketActivity extends BaseUiActivity {
    /**
     * Intent key for the index of the tab to open on.
     */
    private static final String EXTRA_INITIAL_TAB = "extra_initial_tab";

    /** The ticket status that each tab lists. */
    private static final String[] STATUSES = {"Available", "Used"};

    /**
     * These views are set by ButterKnife.bind in onCreate and are null before that.
     */
    @BindView(R.id.tlTitles) TabLayout mTLTitles;
    @BindView(R.id.vpContent) ViewPager mVPContent;
    @BindView(R.id.rlRoot) RelativeLayout mRLRoot;

    /**
     * Each tab's list is the one its adapter was built with, at the same index as its status in
     * STATUSES.
     */
    private final List<List<RideTicketResponse.RideTicket>> mTickets = new ArrayList<>();
    private final List<LLYListView> mPages = new ArrayList<>();

    public static void launchFrom(Context context) {
        // Opens on tab 0, the available tickets.
        launchFrom(context, 0);
    }

    /**
     * @param initialTab 0 for the tickets still to use, 1 for the used ones
     */
    public static void launchFrom(Context context, int initialTab) {
        // A signed-out member is sent to sign in instead, and this screen is not started.
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
            return;
        }
        Intent intent = new Intent(context, MyRideTicketActivity.class);
        intent.putExtra(EXTRA_INITIAL_TAB, initialTab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_detail);
        ButterKnife.bind(this);
        navigationBar.setTitleText(R.string.ride_ticket_title);
        for (int i = 0; i < STATUSES.length; i++) {
            // A final copy of i, so each listener keeps its own tab index.
            final int tab = i;
            List<RideTicketResponse.RideTicket> tickets = new ArrayList<>();
            LLYListView page = new LLYListView(this);
            page.setAdapter(new RideTicketAdapter(this, tickets));
            page.setOnLLYListViewListener(new LLYListView.OnLLYListViewListener() {
                @Override
                public void onLoadMore() {
                    // The offset is the number of tickets this tab already holds.
                    load(tab, mTickets.get(tab).size());
                }

                @Override
                public void onReload() {
                    load(tab, 0);
                }

                @Override
                public void onClickErrorTip() {
                    mPages.get(tab).refresh();
                }

                // Tapping a ticket does nothing.
                @Override
                public void onClickItem(int id) {
                }
            });
            // Added in loop order, so index i of mTickets and mPages matches STATUSES[i].
            mTickets.add(tickets);
            mPages.add(page);
        }
        mVPContent.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the LLYListView itself, so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same view instance is reused for the position; destroyItem detaches it so
                // that it can be added again later.
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mPages.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 gets the available title and any other position the used title.
                return getString(position == 0 ? R.string.ride_ticket_tab_available : R.string.ride_ticket_tab_used);
            }
        });
        // The tabs take their count and titles from the pager adapter.
        mTLTitles.setupWithViewPager(mVPContent);
        // A tab is loaded the first time it shows, and again while it has nothing to show.
        mVPContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A tab that already has rows keeps them when selected again; only an empty one
                // reloads.
                if (mTickets.get(position).isEmpty()) {
                    mPages.get(position).refresh();
                }
            }
        });
        int tab = getIntent().getIntExtra(EXTRA_INITIAL_TAB, 0);
        // An out-of-range index, such as -1 or 2, falls back to tab 0.
        tab = tab < 0 || tab >= STATUSES.length ? 0 : tab;
        mVPContent.setCurrentItem(tab);
        // The opening tab is loaded here; for tab 0 the pager does not change page, so
        // onPageSelected would not load it.
        mPages.get(tab).refresh();
    }

    private void load(final int tab, final int skip) {
        RideTicketRequest request = new RideTicketRequest();
        // The status string chooses which tickets the server returns for this tab.
        request.status = STATUSES[tab];
        request.skip = skip;
        ApiClient.requestGetRideTicket(this, request).subscribe(response -> {
            List<RideTicketResponse.RideTicket> tickets = mTickets.get(tab);
            if (skip == 0) {
                tickets.clear();
            }
            tickets.addAll(response.data.items);
            // More pages remain while this tab holds fewer tickets than the server's count, for
            // example 10 of 25.
            mPages.get(tab).loadCompleted(tickets.size() < response.data.count);
        }, throwable -> {
            // On failure the page ends loading with no more pages, and the error message is shown
            // as a toast.
            mPages.get(tab).loadCompleted(false);
            ToastUtil.showToast(throwable.getMessage());
        });
    }

    private static class RideTicketAdapter extends LLYListViewBaseAdapter<RideTicketResponse.RideTicket> {
        RideTicketAdapter(Context context, List<RideTicketResponse.RideTicket> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a row only when there is no recycled view to reuse.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ride_ticket, parent, false);
            }
            // Each row shows the name, the amount formatted through the ride_ticket_amount string,
            // and the availableTo date as yyyy-MM-dd.
            RideTicketResponse.RideTicket ticket = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_ticket_name)).setText(ticket.name);
            ((TextView) convertView.findViewById(R.id.tv_ticket_amount)).setText(
                    mContext.getString(R.string.ride_ticket_amount, NumericUtil.doubleRemovedTrailZero(ticket.amount)));
            ((TextView) convertView.findViewById(R.id.tv_ticket_expiry)).setText(mContext.getString(
                    R.string.ride_ticket_expiry, TimeUtil.getFormattedTime(ticket.availableTo, "yyyy-MM-dd")));
            return convertView;
        }
    }
}
