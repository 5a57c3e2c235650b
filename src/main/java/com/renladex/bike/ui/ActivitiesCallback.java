/*
 * Receives the result of an activities page request and reports it to the ActCenterActivity that
 * asked for it. Both failure paths pass the activity's current mHasMore back unchanged, while
 * success works out whether more pages may follow.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.ActivitiesResponse;
import com.renladex.bike.model.response.ActivityItem;
import com.edog.ELibrary;
import com.bratarel.loginlib.api.callback.base.ApiCallback;

import java.util.List;
import java.util.Map;

class ActivitiesCallback extends ApiCallback<ActivitiesResponse> {
  static {
    ELibrary.getLibrary().i1("MjY3");
  }

  final ActCenterActivity owner;

  ActivitiesCallback(ActCenterActivity activity) {
    this.owner = activity;
  }

  public void onFailure(int errorCode, Map<String, String> map, Throwable throwable, String errorMsg) {
    owner.onLoadFailed(errorMsg, owner.mHasMore);
  }

  public void onApiStatusCode(int state, Map<String, String> headers, String errorMsg) {
    owner.onLoadFailed(errorMsg, owner.mHasMore);
  }

  /**
   * A full page means there may be more.
   */
  @Override
  public void onSuccess(Map<String, String> headers, ActivitiesResponse baseResponse) {
    List<ActivityItem> items = baseResponse.data == null ? null : baseResponse.data.items;
    // e.g. with pageCount 10, a page of 10 items keeps loading more enabled, and 7 items or no
    // data end it.
    owner.onLoadSucceed(items, items != null && items.size() >= owner.pageCount);
  }
}
