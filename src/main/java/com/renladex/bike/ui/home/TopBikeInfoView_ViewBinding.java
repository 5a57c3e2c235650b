/*
 * Lets a TopBikeInfoView's four bound fields be filled from a source view and cleared again by
 * unbind, which may be called only once.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

/**
 * Binds the price, remaining time, parking photo and bell views of TopBikeInfoView by id. Each lookup throws if a
 * view is missing or has another type.
 */
public class TopBikeInfoView_ViewBinding<T extends TopBikeInfoView> implements Unbinder {
	static {
		ELibrary.getLibrary().i1("ODEy");
	}

	protected T target;

	@UiThread
	public TopBikeInfoView_ViewBinding(T target, View source) {
		this.target = target;

		target.mTVPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTVPrice'", TextView.class);
		target.mTVLeftTime = Utils.findRequiredViewAsType(source, R.id.tvLeftTime, "field 'mTVLeftTime'", TextView.class);
		target.mIVBell = Utils.findRequiredViewAsType(source, R.id.ivBell, "field 'mIVBell'", ImageView.class);
		target.mTVParkingPhoto = Utils.findRequiredViewAsType(source, R.id.tvParkingPhoto, "field 'mTVParkingPhoto'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Unbinding twice throws, because the first call nulled the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fields releases the views. This binding sets no listeners, so there is
		// nothing else to detach.
		target.mTVPrice = null;
		target.mTVLeftTime = null;
		target.mIVBell = null;
		target.mTVParkingPhoto = null;

		// A null target is what the check above treats as already cleared.
		this.target = null;
	}
}
