/*
 * Runs on each bell click and builds a fresh chain for that click: the sign-in and bike check,
 * then the beep request, then the success and error handlers.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;
import rx.Observable;

class TopBikeInfoViewAction implements Action1<Void> {
	static {
		ELibrary.getLibrary().i1("ODEw");
	}

	final TopBikeInfoView outer;

	TopBikeInfoViewAction(TopBikeInfoView outer) {
		this.outer = outer;
	}

	@Override
	public void call(Void aVoid) {
		Observable.just(aVoid).map(new VoidToBooleanFunc(this)).flatMap(new BooleanToBikeCommandFunc(this))
				.subscribe(new BikeCommandAction(this), new BikeCommandErrorAction(this, outer.getContext()));
	}
}
