package cn.jpush.android.api;

/**
 * Test-only look at the alias the JPush stand-in was last given.
 */
public class JPushAlias {
    public static String take() {
        String alias = JPushInterface.sAlias;
        JPushInterface.sAlias = null;
        return alias;
    }
}
