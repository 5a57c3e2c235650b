/*
 * Looks up a place from the map menu and moves the home map to the chosen one. Two places are
 * registered before the home screen opens, so the search has them to match. The search screen is
 * built from the intent the home started for a result. After typing a term, the test runs the
 * pending tasks and checks the list. The picked result is then handed back to the home by hand,
 * and the camera target and centre address are checked.
 */
package com.renladex.bike.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.bratarel.loginlib.Await;
import com.renladex.bike.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.renladex.bike.ui.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A place is looked up from the map menu; the chosen one moves the home map there.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationTest {

    @Test
    public void chosenPlaceMovesTheMap() {
        // Its name and address both contain 王府井, while the second place contains neither term
        // typed later.
        PoiSearch.addPlace(new PoiItem("王府井百货大楼", "王府井大街255号", new LatLonPoint(39.9140, 116.4110)));
        PoiSearch.addPlace(new PoiItem("天安门广场", "东长安街", new LatLonPoint(39.9055, 116.3976)));
        MainActivity home = Home.open();
        tap(home.cbMapMenu);
        tap(home.findViewById(R.id.map_menu).findViewById(R.id.searchLocation));
        // The request code has to be REQUEST_CODE_SEARCH_LOCATION for the home to treat the
        // returned intent as a chosen place.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_CODE_SEARCH_LOCATION, asked.requestCode);
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, asked.intent).setup().get();
        TextView current = (TextView) search.findViewById(R.id.tv_location);
        // The position is shown to five decimals, so 39.9087 appears as 39.90870.
        Await.until(() -> current.getText().toString().equals("当前位置：北纬39.90870° 东经116.39750°"));

        ((EditText) search.findViewById(R.id.et_search)).setText("故宫");
        // idleFor(0) runs the work the text change queued; 故宫 matches no registered place, so the
        // empty view shows.
        Home.idleFor(0);
        assertTrue(search.findViewById(R.id.empty).isShown());
        ((EditText) search.findViewById(R.id.et_search)).setText("王府井");
        Home.idleFor(0);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.rv_location);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.tvName);
        assertEquals("王府井百货大楼", name.getText().toString());
        list.getChildAt(0).performClick();
        assertTrue(search.isFinishing());

        // Robolectric does not return the result by itself, so the search screen's result intent
        // is handed to the home with RESULT_OK.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The 1e-9 tolerance means the coordinates must arrive unchanged from the picked place.
        assertEquals(39.9140, home.mMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(116.4110, home.mMap.getCameraPosition().target.longitude, 1e-9);
        TextView address = (TextView) home.findViewById(R.id.tvCenterAddress);
        // The centre address is filled in asynchronously, in the same five-decimal form: 39.9140
        // shows as 39.91400.
        Await.until(() -> address.getText().toString().equals("北纬39.91400° 东经116.41100°"));
    }
}
