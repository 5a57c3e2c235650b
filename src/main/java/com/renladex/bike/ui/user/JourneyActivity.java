/*
 * Lists the trips of one order. launchForm puts the order id into the intent. onCreate makes a
 * RecyclerView with a RouteAdapter the whole content, then requests that order with its trips
 * included. Each trip is converted to a LocalTrip for the adapter, so the list stays empty until
 * the response arrives. Errors go to the base activity's onResponseError.
 */
package com.renladex.bike.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderInclude;
import com.renladex.bike.model.LocalTrip;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.model.response.Order.Item;
import com.renladex.bike.model.response.Order.Trip;
import com.renladex.bike.ui.bike.adapter.RouteAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The trips of one order, a row each; a row opens the trip's route.
 */
public class JourneyActivity extends BaseUiActivity {
    /**
     * Intent extra key under which launchForm stores the order id and onCreate reads it back.
     */
    private static final String ORDERID = "ORDERID";

    public static void launchForm(Context context, String orderId) {
        Intent intent = new Intent(context, JourneyActivity.class);
        intent.putExtra(ORDERID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitleText(R.string.drawer_my_journey);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        RouteAdapter adapter = new RouteAdapter(this);
        list.setAdapter(adapter);
        setContentView(list);

        Order order = new Order();
        order.orderId = getIntent().getStringExtra(ORDERID);
        // Naming trips in includes is what asks the server to fill item.trips in the response.
        order.includes = new OrderInclude[]{OrderInclude.trips};
        ApiClient.requestGetOrder(this, order).subscribe(response -> {
            // Only the first returned order is read, since the request names a single order id.
            Item item = response.data.items.get(0);
            List<LocalTrip> trips = new ArrayList<>();
            for (Trip trip : item.trips) {
                // Each LocalTrip combines the order's bike code, billing code and id with the
                // trip's own times, distance and id. Numbers become strings by concatenation with
                // "". Note that stoppedAt is passed before startedAt.
                trips.add(new LocalTrip(item.bikeCode, trip.stoppedAt, trip.startedAt, trip.distance + "", item.billingCode, trip.id + "", item.id + ""));
            }
            adapter.reset(trips);
        }, this::onResponseError);
    }
}
