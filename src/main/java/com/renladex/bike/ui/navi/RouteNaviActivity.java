/*
 * Reads start and end points from its intent and asks the map services client for a walking route
 * off the main thread. The first path is then drawn as an overlay and the map is zoomed to fit it.
 * Any failure, including an empty result, goes through RouteNaviActivity$1, which shows a dialog
 * whose OK finishes the screen. The navigation view gets each lifecycle call forwarded by the
 * overrides at the end. The compass icon shows an intro layout, and tapping that layout hides it
 * again.
 */
package com.renladex.bike.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.services.route.WalkRouteResult;
import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.map.AMapServicesClient;
import com.renladex.bike.map.overlay.BikeStationWalkRouteOverlay;
import com.bratarel.loginlib.util.ListUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Walking route from the rider to the chosen station, drawn on the navigation view's map.
 */
public class RouteNaviActivity extends BaseUiActivity {
    private static final String EXTRA_START = "extra_start";
    private static final String EXTRA_END = "extra_end";

    @BindView(R.id.navi_view) AMapNaviView mAMapNaviView;
    @BindView(R.id.navi_compass) ImageView ivNaviCompass;

    private BikeStationWalkRouteOverlay routeOverlay;

    public static void launchFrom(Context context, LatLng start, LatLng end) {
        // Both points travel as parcelable extras and come back through getParcelableExtra in
        // onCreate.
        Intent intent = new Intent(context, RouteNaviActivity.class);
        intent.putExtra(EXTRA_START, start);
        intent.putExtra(EXTRA_END, end);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_navi);
        ButterKnife.bind(this);
        navigationBar.setTitleText(R.string.route_navi_title);
        // The navigation view is given onCreate with the saved state before its map is used for
        // the overlay.
        mAMapNaviView.onCreate(savedInstanceState);
        ivNaviCompass.setOnClickListener(RouteNaviActivityClickListener.lambdaFactory$(this));

        LatLng start = getIntent().getParcelableExtra(EXTRA_START);
        LatLng end = getIntent().getParcelableExtra(EXTRA_END);
        // The route is computed on an io thread and handled on the main thread, where drawing on
        // the map takes place.
        AMapServicesClient.calculateWalkRouteObservable(start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::drawRoute, new RouteNaviActivity$1(this));
    }

    private void drawRoute(WalkRouteResult result) {
        // A null result, or one with no paths, counts as a failure. The same handler used for
        // errors is called with a null throwable, and it only shows the dialog.
        if (result == null || ListUtil.isEmpty(result.getPaths())) {
            new RouteNaviActivity$1(this).call(null);
            return;
        }
        // Only the first path is drawn, between the result's own start and target positions.
        routeOverlay = new BikeStationWalkRouteOverlay(this, mAMapNaviView.getMap(), result.getPaths().get(0),
                result.getStartPos(), result.getTargetPos());
        routeOverlay.addToMap();
        // The map is zoomed only after the overlay has been added, so the span covers the drawn
        // route.
        routeOverlay.zoomToSpan();
    }

    /**
     * The compass opens its intro again.
     */
    static void _lambda$onCreate$0(RouteNaviActivity activity, View v) {
        activity.findViewById(R.id.navi_compass_intro_layout).setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.navi_compass_intro_layout)
    void onClickNaviCompassIntroLayout() {
        findViewById(R.id.navi_compass_intro_layout).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNaviView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapNaviView.onSaveInstanceState(outState);
    }
}
