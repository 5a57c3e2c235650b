package standin.server;

/** Lets a test offer a newer version than the app's from the stand-in's version route. */
public final class LatestVersion {
    public static void offer(String code) {
        SystemApi.latest = code;
    }

    public static void reset() {
        SystemApi.latest = SystemApi.VERSION;
    }
}
