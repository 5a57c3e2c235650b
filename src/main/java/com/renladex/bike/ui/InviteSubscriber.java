/*
 * Receives the ad-group response for InviteActivity, finds the group whose position is the
 * invitation message and hands it back to the activity; errors are only logged.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.DebugLog;

import rx.Subscriber;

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
        DebugLog.w("invitation tip: " + e);
    }

    @Override
    public void onNext(AdGroupsResponse adGroupsResponse) {
        // A response without data or items is ignored; only the first matching group is delivered,
        // and any later group with the same position is skipped.
        if (adGroupsResponse.data == null || adGroupsResponse.data.items == null) {
            return;
        }
        for (AdGroupsResponse.Data.AdGroup group : adGroupsResponse.data.items) {
            if (AdGroupsResponse.Data.AdGroup.AD_POSITION_MESSAGE_IN_INVITATION.equals(group.adPosition)) {
                activity.processMessageInInvitation(group);
                return;
            }
        }
    }
}
