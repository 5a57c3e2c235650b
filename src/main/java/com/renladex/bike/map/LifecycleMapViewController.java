package com.renladex.bike.map;

/**
 * A controller of what a map view shows, living as long as the screen that holds the map.
 */
public interface LifecycleMapViewController {
}
