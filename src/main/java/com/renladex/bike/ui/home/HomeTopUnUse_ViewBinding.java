/*
 * Wires the address, bike info and subscribe child views of HomeTopUnUse to its fields by id, and
 * clears those fields on unbind. Each lookup throws if the view is missing or has another type,
 * and unbind may run only once per binding.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class HomeTopUnUse_ViewBinding<T extends HomeTopUnUse> implements Unbinder {
	static {
		ELibrary.getLibrary().i1("ODAx");
	}

	protected T target;

	@UiThread
	public HomeTopUnUse_ViewBinding(T target, View source) {
		this.target = target;

		target.mTopViewAddressView = Utils.findRequiredViewAsType(source, R.id.home_top_address, "field 'mTopViewAddressView'", TopViewAddressView.class);
		target.mTopBikeInfoView = Utils.findRequiredViewAsType(source, R.id.home_top_bikeinfo, "field 'mTopBikeInfoView'", TopBikeInfoView.class);
		target.mHomeTopSubscribeView = Utils.findRequiredViewAsType(source, R.id.home_home_top_subscribe, "field 'mHomeTopSubscribeView'", HomeTopSubscribeView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds the target already null and throws instead of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTopViewAddressView = null;
		target.mTopBikeInfoView = null;
		target.mHomeTopSubscribeView = null;

		// Dropping the target marks this binding as cleared for the check above.
		this.target = null;
	}
}
