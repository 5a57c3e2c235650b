/*
 * Joins a map into URL query text, encoding each key and value with Uri.encode and skipping
 * entries whose value is null.
 */
package com.renladex.bike.util;

import android.net.Uri;

import java.util.Map;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Query text "k1=v1&k2=v2" in the map's order, values URL-encoded; null values are left out.
     */
    public static String mapToString(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        if (map == null) {
            return "";
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // The separator goes only before later pairs, so {a=1, b=null, c="x y"} gives
            // "a=1&c=x%20y", with no leading or doubled '&'.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }
}
