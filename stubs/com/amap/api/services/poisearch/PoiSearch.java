package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's place search (an online service, not served): it searches nothing remote. It
 * knows only the places given to it through {@link #addPlace} (stand-in only), and finds those
 * whose name or address contains the keyword, at most a page of them. The answer comes on the main
 * thread, with code 1000 (found, maybe nothing).
 */
public class PoiSearch {
    public static final int CODE_SUCCESS = 1000;

    private static final List<PoiItem> places = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;

        /** The category and the city narrow nothing here. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** Stand-in only: a place the search knows from now on. */
    public static synchronized void addPlace(PoiItem place) {
        places.add(place);
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(find());
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, CODE_SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> find() {
        ArrayList<PoiItem> found = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        if (keyword.isEmpty()) {
            return found;
        }
        synchronized (PoiSearch.class) {
            for (PoiItem place : places) {
                if (found.size() >= query.pageSize) {
                    break;
                }
                if (contains(place.getTitle(), keyword) || contains(place.getSnippet(), keyword)) {
                    found.add(place);
                }
            }
        }
        return found;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }
}
