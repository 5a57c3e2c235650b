/*
 * Shows a signed-in user's red-packet account transactions as two paged lists, income and outgo,
 * in a ViewPager under a TabLayout. All per-type state lives in SparseArrays keyed by TYPE_INCOME
 * and TYPE_OUTGO, and these keys also serve as pager positions and tab indices. Each list's
 * listener calls loadDetail with the stored skip for its type. That request runs on a new thread
 * and reports back on the main thread to onLoadSucceed or onLoadFailed. onLoadSucceed appends the
 * items, advances skip and tells the list whether more may follow. Selecting a tab whose skip is
 * still 0 refreshes it, and setUpIndicatorWidth evens out the tab widths through reflection.
 */
package com.renladex.bike.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.AccountTransactionResponse;
import com.renladex.bike.model.request.AccountKind;
import com.renladex.bike.model.request.AccountTransactionRequest;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.renladex.bike.model.response.AccountTransaction;
import com.renladex.bike.ui.adapter.MyRedPacketDetailAdapter;
import com.renladex.bike.ui.weight.LLYListView;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.util.DebugLog;
import com.bratarel.loginlib.util.DimenUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRedPacketDetailActivity extends BaseUiActivity {

    /**
     * Expected page size. The request never sends it; it is only compared with the returned item
     * count to decide whether more pages exist.
     */
    private static final int DEFAULT_PAGE_COUNT = 20;

    private static final String SHOW_DETAIL_TYPE = "show_detail_type";

    /**
     * Type keys double as ViewPager positions, so they must stay 0 and 1.
     */
    public static final int TYPE_INCOME = 0;

    public static final int TYPE_OUTGO = 1;

    /**
     * Target tab width used to work out the side margins in setUpIndicatorWidth.
     */
    private static final int TAB_WIDTH_IN_DP = 80;

    @BindView(R.id.vpContent)
    ViewPager mVPContent;

    @BindView(R.id.tlTitles)
    TabLayout mTLTitles;

    @BindView(R.id.rlRoot)
    RelativeLayout mRLRoot;

    // page title
    private SparseArray<String> mMapTitles;

    // detail kind name per type
    private SparseArray<String> mMapStatus;

    // request offset per type
    private SparseIntArray mMapSkip;

    // page size per type
    private SparseIntArray mMapTake;

    // data
    private SparseArray<List<AccountTransaction>> mMapDetailData;

    /**
     * Each adapter is built around the list stored in mMapDetailData for its type. onLoadSucceed
     * changes those lists in place and never replaces them.
     */
    private SparseArray<MyRedPacketDetailAdapter> mMapAdapters;

    // list and error view
    private SparseArray<LLYListView> mMapContentViews;

    /***************************************** implement *****************************************/

    public static void launchFrom(Context context, int showDetailType) {
        // A signed-out user is sent to sign-in instead, and the requested type is not kept.
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
            return;
        }

        Intent intent = new Intent(context, MyRedPacketDetailActivity.class);
        intent.putExtra(SHOW_DETAIL_TYPE, showDetailType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        navigationBar.setTitleText(R.string.red_packet_detail_title);

        mMapTitles = new SparseArray<>();
        mMapTitles.put(TYPE_INCOME, getString(R.string.red_packet_tab_income));
        mMapTitles.put(TYPE_OUTGO, getString(R.string.red_packet_tab_outgo));

        mMapStatus = new SparseArray<>();
        mMapStatus.put(TYPE_INCOME, IncomeAndExpensesKind.Income.toString());
        mMapStatus.put(TYPE_OUTGO, IncomeAndExpensesKind.Outgo.toString());

        mMapSkip = new SparseIntArray();
        mMapSkip.put(TYPE_INCOME, 0);
        mMapSkip.put(TYPE_OUTGO, 0);

        mMapTake = new SparseIntArray();
        mMapTake.put(TYPE_INCOME, DEFAULT_PAGE_COUNT);
        mMapTake.put(TYPE_OUTGO, DEFAULT_PAGE_COUNT);

        mMapDetailData = new SparseArray<>();
        // These two lists are the only data containers for the whole activity lifetime.
        mMapDetailData.put(TYPE_INCOME, new ArrayList<>());
        mMapDetailData.put(TYPE_OUTGO, new ArrayList<>());

        mMapAdapters = new SparseArray<>();
        mMapAdapters.put(TYPE_INCOME, new MyRedPacketDetailAdapter(this, mMapDetailData.get(TYPE_INCOME), TYPE_INCOME));
        mMapAdapters.put(TYPE_OUTGO, new MyRedPacketDetailAdapter(this, mMapDetailData.get(TYPE_OUTGO), TYPE_OUTGO));

        mMapContentViews = new SparseArray<>();

        // income
        LLYListView incomeList = new LLYListView(this);
        incomeList.setDividerHeight(0);
        incomeList.setOnLLYListViewListener(mIncomeListener);
        incomeList.setAdapter(mMapAdapters.get(TYPE_INCOME));
        mMapContentViews.put(TYPE_INCOME, incomeList);

        // outgo
        LLYListView outgoList = new LLYListView(this);
        outgoList.setDividerHeight(0);
        outgoList.setOnLLYListViewListener(mOutgoListener);
        outgoList.setAdapter(mMapAdapters.get(TYPE_OUTGO));
        mMapContentViews.put(TYPE_OUTGO, outgoList);

        // config tab
        RedPacketPagerAdapter mAdapter = new RedPacketPagerAdapter(mMapContentViews);
        // Page order follows the SparseArray keys, so income is page 0 and outgo is page 1.
        mVPContent.setAdapter(mAdapter);

        mTLTitles.setTabMode(TabLayout.MODE_FIXED);
        // Creates one tab per pager page, titled by RedPacketPagerAdapter.getPageTitle.
        mTLTitles.setupWithViewPager(mVPContent);

        mTLTitles.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int pos = tab.getPosition();
                // Tab position equals the type key, so the pager moves to the matching list.
                MyRedPacketDetailActivity.this.mVPContent.setCurrentItem(pos);

                // Skip 0 means no page has been stored since the last reset. Re-selecting a tab
                // that already holds data does not reload it, but a tab whose last load failed or
                // came back empty loads again.
                if (mMapSkip.get(pos) == 0) {
                    LLYListView view = mMapContentViews.get(pos);
                    if (view != null) {
                        view.refresh();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after setupWithViewPager so that the tab strip already holds its tab views.
        setUpIndicatorWidth(mTLTitles);

        // default show income detail
        int showDetailType = TYPE_INCOME;
        if (getIntent() != null) {
            // A missing extra yields -1, which the check below turns into income.
            showDetailType = getIntent().getIntExtra(SHOW_DETAIL_TYPE, -1);
        }
        if (showDetailType != TYPE_INCOME && showDetailType != TYPE_OUTGO) {
            showDetailType = TYPE_INCOME;
        }

        mVPContent.setCurrentItem(showDetailType);
        // First load happens only for the tab shown at start. The other tab waits for its tab
        // selection.
        LLYListView view = mMapContentViews.get(showDetailType);
        if (view != null) {
            view.refresh();
        }

    }

    /**
     * load red package detail
     *
     * @param type {@link #TYPE_INCOME} or {@link #TYPE_OUTGO}
     * @param skip number of items already loaded
     * @param take page size
     */
    private void loadDetail(int type, int skip, int take) {
        DebugLog.i("load detail:" + mMapStatus.get(type));
        // The status string acts only as a guard here, so a type without an entry stops before any
        // request.
        String status = mMapStatus.get(type);
        if (TextUtils.isEmpty(status)) {
            DebugLog.w("unsupported detail type");
            return;
        }

        // Rejects a negative offset or a non-positive page size without calling back, so the list
        // gets no loadCompleted.
        if (skip < 0 || take <= 0) {
            DebugLog.w("request params is illegal");
            return;
        }

        // The guard above has already limited type to a key in mMapStatus, so anything that is not
        // income is outgo.
        final IncomeAndExpensesKind kind = type == TYPE_INCOME
                ? IncomeAndExpensesKind.Income : IncomeAndExpensesKind.Outgo;

        // Only the offset is sent, so the server decides the page size.
        AccountTransactionRequest request = new AccountTransactionRequest(AccountKind.Cash,
                kind, skip);
        // The activity's toString value is passed as the request tag.
        ApiClient.requestGetAccountTransaction(this.toString(), request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response or a null data body counts as a failure, the same as a
                    // thrown error.
                    if (response == null) {
                        onLoadFailed(type);
                    } else if (response.data == null) {
                        onLoadFailed(type);
                    } else {
                        onLoadSucceed(type, response);
                    }
                }, throwable -> onLoadFailed(type));

    }

    private void onLoadSucceed(int type, AccountTransactionResponse response) {
        DebugLog.i("onLoadSucceed:" + type);
        final LLYListView view = mMapContentViews.get(type);
        if (view == null) {
            DebugLog.w("failed to get the content view");
            return;
        }

        // An empty result ends loading with no more pages and leaves the stored items and skip
        // unchanged.
        if (response.data.count == 0) {
            DebugLog.i("response data item count is 0");
            view.loadCompleted(false);
            return;
        }

        final List<AccountTransaction> itemList = mMapDetailData.get(type);
        if (itemList == null) {
            DebugLog.w("illegal ride ticket type");
            return;
        }

        // Skip 0 marks a first page or a reload, so old items are cleared before appending. For
        // example, after 40 items are loaded a reload sets skip to 0, the 20 new items replace all
        // 40, and skip becomes 20.
        int skip = mMapSkip.get(type);
        if (skip == 0) {
            itemList.clear();
        }

        itemList.addAll(response.data.items);
        // Skip advances by the number of items actually returned. For example, from skip 20 a page
        // of 20 gives 40 with more expected, while a page of 7 gives 27 and ends paging.
        skip += response.data.items.size();
        mMapSkip.put(type, skip);

        final int take = mMapTake.get(type);
        final boolean bHasMore = response.data.items.size() == take;
        view.loadCompleted(bHasMore);
    }

    /**
     * Failure ends loading with no more pages and leaves the data and skip untouched, so a later
     * load-more retries from the same offset.
     */
    private void onLoadFailed(int type) {
        DebugLog.i("onLoadFailed:" + mMapStatus.get(type));
        final LLYListView view = mMapContentViews.get(type);
        if (view == null) {
            DebugLog.w("failed to get the content view");
            return;
        }

        view.loadCompleted(false);
    }

    /***************************************** list view listener *****************************************/

    private LLYListView.OnLLYListViewListener mIncomeListener = new LLYListView.OnLLYListViewListener() {

        @Override
        public void onLoadMore() {
            // Continues from the number of income items already stored.
            loadDetail(TYPE_INCOME, mMapSkip.get(TYPE_INCOME), mMapTake.get(TYPE_INCOME));
        }

        @Override
        public void onReload() {
            // Resetting skip first makes onLoadSucceed clear the old income items when the first
            // page arrives.
            mMapSkip.put(TYPE_INCOME, 0);
            loadDetail(TYPE_INCOME, mMapSkip.get(TYPE_INCOME), mMapTake.get(TYPE_INCOME));
        }

        @Override
        public void onClickItem(int position) {

        }

        @Override
        public void onClickErrorTip() {
            // Tapping the error tip refreshes the income list again.
            final LLYListView listView = mMapContentViews.get(TYPE_INCOME);
            if (listView != null) {
                listView.refresh();
            }
        }
    };

    private LLYListView.OnLLYListViewListener mOutgoListener = new LLYListView.OnLLYListViewListener() {

        @Override
        public void onLoadMore() {
            // Continues from the number of outgo items already stored.
            loadDetail(TYPE_OUTGO, mMapSkip.get(TYPE_OUTGO), mMapTake.get(TYPE_OUTGO));
        }

        @Override
        public void onReload() {
            // Resetting skip first makes onLoadSucceed clear the old outgo items when the first
            // page arrives.
            mMapSkip.put(TYPE_OUTGO, 0);
            loadDetail(TYPE_OUTGO, mMapSkip.get(TYPE_OUTGO), mMapTake.get(TYPE_OUTGO));
        }

        @Override
        public void onClickItem(int position) {

        }

        @Override
        public void onClickErrorTip() {
            // Tapping the error tip refreshes the outgo list again.
            final LLYListView listView = mMapContentViews.get(TYPE_OUTGO);
            if (listView != null) {
                listView.refresh();
            }
        }
    };

    /***************************************** adapter *****************************************/

    private class RedPacketPagerAdapter extends PagerAdapter {

        /**
         * Positions are looked up as keys, so the keys must run from 0 to size minus 1 with no
         * gaps.
         */
        private SparseArray<LLYListView> mViewList;

        RedPacketPagerAdapter(SparseArray<LLYListView> views) {
            this.mViewList = views;
        }

        @Override
        public int getCount() {
            // Two pages while both type keys are present.
            return mViewList == null ? 0 : mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its list view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is added each time a page is built and removed again in
            // destroyItem.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the same position-keyed map that initView fills.
            return mMapTitles.get(position);
        }
    }

    /***************************************** util *****************************************/

    private void setUpIndicatorWidth(TabLayout tabLayout) {
        // Splits the screen evenly among the tabs and centres an 80dp slot in each. For example, a
        // 1080px screen with 2 tabs gives 540px per tab; at 3px per dp the tab width is 240px, so
        // each side gets a margin of (540 - 240) / 2 = 150px. A share narrower than the tab width
        // gives a margin of 0.
        int screenWidth = MainApplication.getApplication().getScreenWithPixels();
        int perWidth = screenWidth / mMapTitles.size();
        int tabWidth = DimenUtil.dpToPx(this, TAB_WIDTH_IN_DP);
        int margin = perWidth > tabWidth ? (perWidth - tabWidth) / 2 : 0;

        String strDebugLog = String.format(Locale.getDefault(),
                "screenWidth[%d], perWidth[%d], tabMaxWidth[%d], margin[%d]",
                screenWidth, perWidth, tabWidth, margin);
        DebugLog.i(strDebugLog);

        // the tab strip is a private field of TabLayout, reached by reflection
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // If the support library has no field with this name, tabStrip stays null and the
            // method returns below without changing anything.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout lLayout = null;
        try {
            if (tabStrip != null) {
                // The strip is cast to LinearLayout so that its tab children can take LinearLayout
                // params.
                lLayout = (LinearLayout) tabStrip.get(tabLayout);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }

        if (lLayout == null) {
            return;
        }

        // Each tab gets width 0 with weight 1, so all tabs share the strip equally, with the
        // computed margin on both sides and its own padding removed.
        for (int i = 0; i < lLayout.getChildCount(); i++) {
            View view = lLayout.getChildAt(i);
            view.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMarginStart(margin);
            params.setMarginEnd(margin);
            view.setLayoutParams(params);
            view.invalidate();
        }
    }
}
