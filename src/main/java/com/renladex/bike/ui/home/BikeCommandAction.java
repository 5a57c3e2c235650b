/*
 * Handles a successful beep command response for the bike info panel. It starts the bell icon's
 * frame animation, if the icon's drawable is an AnimationDrawable, and then shows a toast saying
 * the beep was sent.
 */
package com.renladex.bike.ui.home;

import android.graphics.drawable.AnimationDrawable;

import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.R;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.ToastUtil;

import rx.functions.Action1;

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
		TopBikeInfoView view = outer.outer;
		if (view.mIVBell.getDrawable() instanceof AnimationDrawable) {
			// Kept on the view so that the error handler can later stop this same animation.
			view.animationDrawable = (AnimationDrawable) view.mIVBell.getDrawable();
			view.animationDrawable.start();
		}
		ToastUtil.showToast(R.string.toast_bike_beep_sent);
	}
}
