package cn.jiguang.log;

/**
 * Stand-in for the logger interface of the JPush SDK (a push service, not served), which NoOpLogger
 * implements.
 */
public interface Logger {
    void v(String tag, String message);

    void v(String tag, String message, Throwable throwable);

    void d(String tag, String message);

    void d(String tag, String message, Throwable throwable);

    void i(String tag, String message);

    void i(String tag, String message, Throwable throwable);

    void w(String tag, String message);

    void w(String tag, String message, Throwable throwable);

    void e(String tag, String message);

    void e(String tag, String message, Throwable throwable);
}
