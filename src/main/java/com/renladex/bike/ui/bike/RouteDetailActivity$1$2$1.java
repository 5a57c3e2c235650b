/*
 * Success step of the second share option. After the server accepts the trip share request, it
 * reaches the activity through the two outer listeners and calls its share with type 1.
 */
package com.renladex.bike.ui.bike;

import com.edog.ELibrary;
import com.bratarel.loginlib.model.response.ResponseModel;

import rx.functions.Action1;

class RouteDetailActivity$1$2$1 implements Action1<com.bratarel.loginlib.model.response.ResponseModel > {
    final RouteDetailActivity$1$2 outer;

    static {
        ELibrary.getLibrary().i1("NTk2");
    }

    RouteDetailActivity$1$2$1(final com.renladex.bike.ui.bike.RouteDetailActivity$1$2 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void call(com.bratarel.loginlib.model.response.ResponseModel responseModel) {
        outer.outer.activity.share(1);
    }
}
