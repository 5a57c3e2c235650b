package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Handles a bike command response. outer links back to the owning TopBikeInfoViewAction.
 */
class BikeCommandAction implements Action1<BikeCommandResponse> {
	static {
		ELibrary.getLibrary().i1("ODA2");
	}

	final TopBikeInfoViewAction outer;

	BikeCommandAction(TopBikeInfoViewAction outer) {
		this.outer = outer;
	}

	@Override
	public void call(BikeCommandResponse responseModel) {

	}
}
