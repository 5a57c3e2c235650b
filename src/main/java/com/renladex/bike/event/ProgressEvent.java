package com.renladex.bike.event;

/**
 * Download progress of the update apk: status is a DownloadManager.STATUS_* value, size the
 * percentage done.
 */
public class ProgressEvent {
    public final int status;
    public final int size;

    public ProgressEvent(int status, int size) {
        this.status = status;
        this.size = size;
    }
}
