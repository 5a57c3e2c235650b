/*
 * Lists completed orders, with their bills and trips included, in a RecyclerView backed by
 * OrderAdapter. load uses the adapter's item count as the request offset. A scroll listener calls
 * load whenever the last row is visible. mLoading and mCount stop repeat requests while one is in
 * flight or once every order is held.
 */
package com.renladex.bike.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderInclude;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.ui.order.OrderAdapter;

/**
 * The member's completed orders, newest first, a page at a time: the next page loads when the
 * last row shows. A row opens the order.
 */
public class OrderListActivity extends BaseUiActivity {
    private OrderAdapter mAdapter;
    /**
     * -1 means the total is not yet known, and no item count ever equals it.
     */
    private int mCount = -1;
    /**
     * Set while a request is in flight, because onScrolled fires many times while the bottom row
     * shows.
     */
    private boolean mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitleText(R.string.drawer_my_order);
        RecyclerView list = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        mAdapter = new OrderAdapter(this);
        list.setAdapter(mAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This fires on every scroll step at the bottom; the guard in load drops the
                // repeats.
                if (layoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    load();
                }
            }
        });
        setContentView(list);
        load();
    }

    private void load() {
        int skip = mAdapter.getItemCount();
        // Nothing is sent once every order is held, for example 40 rows with a count of 40.
        if (mLoading || skip == mCount) {
            return;
        }
        mLoading = true;
        Order order = new Order();
        order.status = OrderStatus.Completed;
        // Asks the server to embed each order's bills and trips.
        order.includes = new OrderInclude[]{OrderInclude.bills, OrderInclude.trips};
        order.skip = skip;
        ApiClient.requestGetOrder(this, order).subscribe(response -> {
            mLoading = false;
            // The total is refreshed from every response.
            mCount = response.data.count;
            mAdapter.addItems(response.data.items);
        }, throwable -> {
            // Clearing the flag on failure lets the next scroll try again.
            mLoading = false;
            onResponseError(throwable);
        });
    }
}
