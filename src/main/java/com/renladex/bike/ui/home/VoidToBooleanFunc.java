/*
 * First step of the bell-click chain. It sends a signed-out user to sign in and yields false;
 * otherwise it yields whether a current bike is picked. A false result ends the chain in the next
 * step.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;
import com.bratarel.loginlib.LoginLibrary;

import rx.functions.Func1;

class VoidToBooleanFunc implements Func1<Void, Boolean> {
	static {
		ELibrary.getLibrary().i1("ODA5");
	}

	final TopBikeInfoViewAction outer;

	VoidToBooleanFunc(TopBikeInfoViewAction outer) {
		this.outer = outer;
	}

	@Override
	public Boolean call(Void aVoid) {
		// Because a signed-out user yields false here, no beep request is sent for that click.
		if (!LoginLibrary.getInstance().isUserSignedIn()) {
			LoginLibrary.getInstance().goSignIn();
			return false;
		}
		return BikeManager.getInstance().getCurBike() != null;
	}
}
