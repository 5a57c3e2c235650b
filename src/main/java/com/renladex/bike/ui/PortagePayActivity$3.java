package com.renladex.bike.ui;

import com.renladex.bike.model.response.AppSettings;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Receives AppSettings for the activity. access$1000 is the route into the private showResearch.
 */
class PortagePayActivity$3 implements Action1<AppSettings> {
    final /* synthetic */ PortagePayActivity this$0;

    static {
        ELibrary.getLibrary().i1("NDgx");
    }

    PortagePayActivity$3(PortagePayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override // rx.functions.Action1
    public native void call(AppSettings appSettings);
}
