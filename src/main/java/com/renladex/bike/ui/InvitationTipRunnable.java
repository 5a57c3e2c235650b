/*
 * Holds an activity and a tip string so that running it, as InviteActivity does through
 * runOnUiThread, puts that tip into the activity's invitation text view.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

final class InvitationTipRunnable implements Runnable{
    static {
        ELibrary.getLibrary().i1("MzM3");
    }
    private final InviteActivity activity;
    private final String tip;

    private InvitationTipRunnable(InviteActivity activity, String tip){
        this.activity = activity;
        this.tip = tip;
    }


    public static Runnable create(InviteActivity activity, String tip) {
        return new InvitationTipRunnable(activity, tip);
    }

    @Override public void run() {
        InviteActivity.setInvitationTip(activity, tip);
    }
}
