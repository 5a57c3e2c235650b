package com.bratarel.loginlib.model.request;

/**
 * A request body or query: its declared fields are what is sent.
 */
public interface RequestModel {
}
