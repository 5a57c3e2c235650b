package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.edog.ELibrary;

import rx.Subscriber;

/**
 * Subscriber for the ad-group response. It keeps a strong reference to the activity while it stays
 * subscribed.
 */
class InviteSubscriber extends Subscriber<AdGroupsResponse>{
    static {
        ELibrary.getLibrary().i1("MzM4");
    }

    final InviteActivity activity;

    InviteSubscriber(InviteActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(AdGroupsResponse adGroupsResponse) {

    }
}
