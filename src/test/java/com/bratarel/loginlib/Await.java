/*
 * Drives asynchronous calls to completion inside a Robolectric test. until keeps running the tasks
 * queued on the main looper and polls a condition every 20 ms, failing the test after 30 seconds.
 * call hands a recording callback to a request, then waits on it with until, so the caller gets a
 * Result once either callback has run.
 */
package com.bratarel.loginlib;

import android.os.Looper;

import com.bratarel.loginlib.api.callback.base.ApiCallback;

import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Waits for replies of the stand-in server, which arrive on the main looper. */
public final class Await {

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Replies are queued on the main looper, so without idling them here no callback would
            // ever run and the loop would always time out.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no answer in time");
    }

    /** What a callback got: the reply, or the status and message of a refusal. */
    public static final class Result<T> {
        /**
         * done is volatile so a write from a thread other than the polling one is seen by the
         * loop.
         */
        public volatile boolean done;
        /**
         * On success status stays 0 and message stays null; on failure response stays null.
         */
        public T response;
        public int status;
        public String message;
    }

    public static <T> Result<T> call(Consumer<ApiCallback<T>> request) {
        Result<T> result = new Result<>();
        request.accept(new ApiCallback<T>() {
            @Override
            public void onSuccess(Map<String, String> headers, T response) {
                result.response = response;
                result.done = true;
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorMessage) {
                result.status = statusCode;
                result.message = errorMessage;
                result.done = true;
            }
        });
        // Returns only after one of the two callbacks has run; if neither runs within the
        // deadline, the test fails.
        until(() -> result.done);
        return result;
    }
}
