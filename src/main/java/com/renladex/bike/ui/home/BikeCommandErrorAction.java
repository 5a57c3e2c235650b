/*
 * Handles a failed beep command: it stops the bell animation kept on the bike info view, if one
 * was stored, and then hands the service error to the shared error-code handling in
 * ErrorCodeAction.
 */
package com.renladex.bike.ui.home;

import android.content.Context;

import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

class BikeCommandErrorAction extends ErrorCodeAction {
	static {
		ELibrary.getLibrary().i1("ODA7");
	}

	final TopBikeInfoViewAction outer;

	BikeCommandErrorAction(TopBikeInfoViewAction outer, Context context) {
		super(context);
		this.outer = outer;
	}

	@Override
	public void callService(ServiceThrowable serviceThrowable, boolean dispose) {
		// This stays null until a success has stored an animation, so a failure before any success
		// skips the stop.
		if (outer.outer.animationDrawable != null) {
			outer.outer.animationDrawable.stop();
		}
		super.callService(serviceThrowable, dispose);
	}
}
