/*
 * First map of the day-rent confirm chain: it ignores its input and returns the code of the
 * current billing rule for the parent's bike, or null when BikeManager has none.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.model.response.RentalBillingRules;
import com.edog.ELibrary;

import rx.functions.Func1;

class HomeTopSubscribeView$11 implements Func1<Boolean, String> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzc4");
    }

    HomeTopSubscribeView$11(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public String call(Boolean aBoolean) {
        RentalBillingRules.Item rule = BikeManager.getInstance().getCurRentalBillingRules(parent.bike);
        return rule == null ? null : rule.code;
    }
}
