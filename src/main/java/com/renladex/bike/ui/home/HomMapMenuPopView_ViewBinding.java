/*
 * Looks up the nine menu entries of a HomMapMenuPopView by id, stores them in its fields and
 * clears them in unbind. Entries are fetched as plain Views with no cast, so only a missing id can
 * make a lookup throw; the quoted string names the field in that error.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class HomMapMenuPopView_ViewBinding<T extends HomMapMenuPopView> implements Unbinder {
    protected T target;

    static {
        ELibrary.getLibrary().i1("NzM2");
    }

    @UiThread
    public HomMapMenuPopView_ViewBinding(T target, View source) {
        this.target = target;

        target.seasonTicket = Utils.findRequiredView(source, R.id.season_ticket, "field 'seasonTicket'");
        target.chargeBike = Utils.findRequiredView(source, R.id.charge_the_bike, "field 'chargeBike'");
        target.chargePhone = Utils.findRequiredView(source, R.id.charge_my_phone, "field 'chargePhone'");
        // A view hidden with GONE is still found by id, so this lookup works whatever visibility
        // the entry has.
        target.moneyIncorrect = Utils.findRequiredView(source, R.id.money_incorrect, "field 'moneyIncorrect'");
        target.tipoff = Utils.findRequiredView(source, R.id.tipoff, "field 'tipoff'");
        target.failure = Utils.findRequiredView(source, R.id.failure, "field 'failure'");
        target.help = Utils.findRequiredView(source, R.id.help, "field 'help'");
        target.searchLocation = Utils.findRequiredView(source, R.id.searchLocation, "field 'searchLocation'");
        target.feedback = Utils.findRequiredView(source, R.id.feedback, "field 'feedback'");
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // Once unbind has set target to null, this check makes any later unbind throw instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.seasonTicket = null;
        target.chargeBike = null;
        target.chargePhone = null;
        target.moneyIncorrect = null;
        target.tipoff = null;
        target.failure = null;
        target.help = null;
        target.searchLocation = null;
        target.feedback = null;

        this.target = null;
    }
}
