/*
 * Searches places by keyword with the AMap POI search and returns the chosen place to the caller
 * as latitude, longitude and name. etLocationChanged starts a search for the trimmed text, and
 * onPoiSearched fills LocationAdapter with the answer. Tapping a row calls choose, which sets the
 * result and finishes. In parallel, the app's last known location is reverse-geocoded off the main
 * thread to show the current address. That subscription is cancelled in onDestroy. Callers start
 * the screen with launchForResult and read the result with getResultLatLng.
 */
package com.renladex.bike.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.renladex.bike.AppBaseActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.map.AMapServicesClient;
import com.renladex.bike.map.LocationInfo;
import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Looks a place up by name and hands the chosen one back to the screen that asked, which moves its
 * map there.
 */
public class SearchLocationActivity extends AppBaseActivity implements PoiSearch.OnPoiSearchListener {
    /**
     * These keys are written by choose and read back by getResultLatLng and the caller.
     */
    public static final String INTENT_KEY_LATITUDE = "latitude";
    public static final String INTENT_KEY_LONGITUDE = "longitude";
    public static final String INTENT_KEY_NAME = "name";

    EditText etLocation;
    RecyclerView mLocationView;
    TextView tvHint;
    TextView tvLocation;
    View tvEmpty;

    /**
     * Kept so that onDestroy can release the bindings.
     */
    private Unbinder mUnbinder;
    private LocationAdapter mAdapter;
    /**
     * The reverse-geocode request, kept so that onDestroy can cancel it.
     */
    private Subscription mAddressSubscription;

    public static void launchForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SearchLocationActivity.class), requestCode);
    }

    /**
     * The place chosen, from the result of this screen.
     */
    public static LatLng getResultLatLng(Intent data) {
        // Missing extras read as 0, so an intent without them gives LatLng(0, 0).
        return new LatLng(data.getDoubleExtra(INTENT_KEY_LATITUDE, 0), data.getDoubleExtra(INTENT_KEY_LONGITUDE, 0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        mUnbinder = ButterKnife.bind(this);
        mAdapter = new LocationAdapter(this);
        // The click gives a position, and the PoiItem at that position is returned.
        mAdapter.setOnItemClickListener(position -> choose(mAdapter.getItem(position)));
        mLocationView.setLayoutManager(new LinearLayoutManager(this));
        mLocationView.setAdapter(mAdapter);
        // Starts with the hint shown and the empty note hidden.
        showResult(false);

        LocationInfo location = MainApplication.getApplication().getAppLocation();
        if (location != null) {
            // The geocode runs on the io scheduler and is delivered on the main thread, where the
            // label is set; a failure shows the unknown text.
            mAddressSubscription = AMapServicesClient.regeocodeAddressFromLocationObservable(
                    new LatLng(location.getLatitude(), location.getLongitude()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(address -> tvLocation.setText(getString(R.string.search_location_current, address.getFormatAddress())),
                            throwable -> tvLocation.setText(R.string.search_location_unknown));
        } else {
            tvLocation.setText(R.string.search_location_unknown);
        }
    }

    void etLocationChanged(CharSequence text) {
        String keyword = text.toString().trim();
        // Blank or whitespace-only text clears the rows and brings the hint back without
        // searching.
        if (TextUtils.isEmpty(keyword)) {
            mAdapter.clear();
            showResult(false);
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        // Asks for up to 20 places; only this first page is ever requested.
        query.setPageSize(20);
        PoiSearch search = new PoiSearch(this, query);
        search.setOnPoiSearchListener(this);
        // The search is asynchronous and answers in onPoiSearched; every change starts a new one,
        // so earlier answers can still arrive later.
        search.searchPOIAsyn();
    }

    /**
     * Only the answer to what the field still holds is shown.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // An answer that arrives after the field was emptied is dropped, so the hint stays.
        if (etLocation == null || TextUtils.isEmpty(etLocation.getText().toString().trim())) {
            return;
        }
        // A failed code or a null result hands null to reset in place of the POI list.
        mAdapter.reset(rCode == PoiSearch.CODE_SUCCESS && result != null ? result.getPois() : null);
        showResult(true);
    }

    void cancel() {
        // Tells the caller that no place was chosen.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void showResult(boolean searched) {
        tvHint.setVisibility(searched ? View.GONE : View.VISIBLE);
        // The empty note shows only after a search that produced zero rows.
        tvEmpty.setVisibility(searched && mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void choose(PoiItem item) {
        Intent data = new Intent();
        // The coordinates come from the POI's point, and getResultLatLng reads them back.
        data.putExtra(INTENT_KEY_LATITUDE, item.getLatLonPoint().getLatitude());
        data.putExtra(INTENT_KEY_LONGITUDE, item.getLatLonPoint().getLongitude());
        data.putExtra(INTENT_KEY_NAME, item.getTitle());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mAddressSubscription != null) {
            // Stops the geocode callback from setting text after the screen is gone.
            mAddressSubscription.unsubscribe();
        }
        // Releases the view bindings before the base class tears down.
        mUnbinder.unbind();
        super.onDestroy();
    }

    static class LocationAdapter extends BaseRecyclerViewAdapter<PoiItem, LocationAdapter.ViewHolder> {

        LocationAdapter(android.content.Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_location, parent, false));
        }

        @Override
        public void onBindViewHolderImp(ViewHolder holder, int position) {
            PoiItem item = getItem(position);
            holder.tvName.setText(item.getTitle());
            holder.tvAddress.setText(item.getSnippet());
        }

        /**
         * Looks up the two text views once for each row view, so binding only sets text.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvName;
            final TextView tvAddress;

            ViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tvName);
                tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            }
        }
    }
}
