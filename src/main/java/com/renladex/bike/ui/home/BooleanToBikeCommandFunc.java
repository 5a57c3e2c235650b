/*
 * Second step of the bell-click chain: it turns the flag from VoidToBooleanFunc into the beep
 * request for the current bike, or into an empty observable. The empty observable ends the chain
 * without reaching the success or error handler.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.response.Bike;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

class BooleanToBikeCommandFunc implements Func1<Boolean, Observable<BikeCommandResponse>> {
	static {
		ELibrary.getLibrary().i1("ODA4");
	}

	final TopBikeInfoViewAction outer;

	BooleanToBikeCommandFunc(TopBikeInfoViewAction outer) {
		this.outer = outer;
	}

	@Override
	public Observable<BikeCommandResponse> call(Boolean aBoolean) {
		if (!aBoolean) {
			return Observable.empty();
		}
		// The current bike is read again here; the prior step only checked that one was set.
		Bike bike = BikeManager.getInstance().getCurBike();
		return ApiClient.requestPostBikeCommand(
				new BikeCommand.Builder(BikeCommand.CommandCode.Beep).bikeId(bike.id).bikeCode(bike.code).build());
	}
}
