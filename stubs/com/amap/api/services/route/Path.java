package com.amap.api.services.route;

/**
 * Stand-in for AMap's route search (an online service, not served): a route's length in metres
 * and time in seconds.
 */
public class Path {
    private final float distance;
    private final long duration;

    Path(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
