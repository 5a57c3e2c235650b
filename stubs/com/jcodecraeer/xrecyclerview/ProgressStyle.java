package com.jcodecraeer.xrecyclerview;

/**
 * Small replacement for XRecyclerView (not served): the look of its refresh indicator.
 */
public class ProgressStyle {
    public static final int SquareSpin = 7;
}
