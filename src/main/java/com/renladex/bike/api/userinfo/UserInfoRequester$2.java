/*
 * Swallows refresh errors; supplying it stops RxJava raising OnErrorNotImplementedException.
 */
package com.renladex.bike.api.userinfo;

import rx.functions.Action1;

final class UserInfoRequester$2 implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
    }
}
