package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush (a push service, not served): the result of an alias or tag request; 0 is
 * success.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
