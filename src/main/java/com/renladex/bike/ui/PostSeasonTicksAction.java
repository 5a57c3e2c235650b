package com.renladex.bike.ui;

import com.renladex.bike.MainApplication;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.model.response.PostSeasonTicksReponse;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Success callback of the confirm flow: shows the bought ticket (a renewal when the user already
 * held one) and reloads the user info.
 */
class PostSeasonTicksAction implements Action1<PostSeasonTicksReponse> {

    static {
        ELibrary.getLibrary().i1("NTAy");
    }

    final ConfirmClickListener confirmListener;

    PostSeasonTicksAction(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void call(PostSeasonTicksReponse postSeasonTicksReponse) {
        BuySeasonTickReultActivity.launchForm(confirmListener.activity, postSeasonTicksReponse.data,
                MainApplication.getApplication().getUserInfo().hasSeasonTicket()
                        ? BuySeasonTickReultActivity.Result.RENEW : BuySeasonTickReultActivity.Result.BUY);
        UserInfoRequester.refreshUserInfo();
    }
}
