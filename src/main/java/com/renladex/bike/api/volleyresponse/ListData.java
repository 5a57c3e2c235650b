package com.renladex.bike.api.volleyresponse;

import java.util.List;

/**
 * A list reply's data: count is the whole list's size, items the page that came.
 */
public class ListData<T> {
    public int count;
    public List<T> items;
}
