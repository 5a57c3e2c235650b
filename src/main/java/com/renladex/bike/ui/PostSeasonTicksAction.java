package com.renladex.bike.ui;

import com.renladex.bike.model.response.PostSeasonTicksReponse;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Success callback of the confirm flow. Its body is empty, so a successful result changes nothing
 * on screen from here.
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

    }
}
