/*
 * Binds TopViewAddressView's fields by id and connects its clicks, and the end field's touches, to
 * the view's handler methods. Views that get listeners are found, cast and kept in fields so
 * unbind can detach those listeners later. Views without listeners are found and cast in one call.
 * Click listeners are DebouncingOnClickListener, which suppresses rapid repeat clicks. The touch
 * listener passes each event straight on and returns the handler's result.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.BatteryView;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;

public class TopViewAddressView_ViewBinding<T extends TopViewAddressView> implements Unbinder {
	static {
		ELibrary.getLibrary().i1("ODE5");
	}

	protected T target;

	private View view2131624695;
	private View view2131624692;
	private View view2131624697;
	private View view2131624694;

	@UiThread
	public TopViewAddressView_ViewBinding(final T target, View source) {
		this.target = target;

		// One local is reused for every lookup; each view is copied into a field before the next
		// lookup overwrites the local.
		View view;
		// Lookup and cast are separate steps so that the same view can fill the field and also
		// carry the listener; each step throws if the view is missing or has another type.
		view = Utils.findRequiredView(source, R.id.iv_edit, "field 'editAddress' and method 'editAddress'");
		target.editAddress = Utils.castView(view, R.id.iv_edit, "field 'editAddress'", ImageView.class);
		view2131624695 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			static {
				ELibrary.getLibrary().i1("ODE0");
			}

			@Override
			public void doClick(View p0) {
				// editAddress forwards to startEditClick, so this opens the start address popup.
				target.editAddress();
			}
		});
		view = Utils.findRequiredView(source, R.id.et_start, "field 'etStart' and method 'startEditClick'");
		target.etStart = Utils.castView(view, R.id.et_start, "field 'etStart'", EditText.class);
		view2131624692 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			static {
				ELibrary.getLibrary().i1("ODE1");
			}

			@Override
			public void doClick(View p0) {
				target.startEditClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.et_end, "field 'etEnd', method 'endEditClick', and method 'endEditTouch'");
		target.etEnd = Utils.castView(view, R.id.et_end, "field 'etEnd'", EditText.class);
		view2131624697 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			static {
				ELibrary.getLibrary().i1("ODE2");
			}

			@Override
			public void doClick(View p0) {
				target.endEditClick();
			}
		});
		// The end field carries both a click and a touch listener. Its touch handler returns
		// false, so taps still reach the click listener.
		view.setOnTouchListener(new View.OnTouchListener() {
			static {
				ELibrary.getLibrary().i1("ODE3");
			}

			@Override
			public boolean onTouch(View p0, MotionEvent p1) {
				return target.endEditTouch(p0, p1);
			}
		});
		// These views have no handlers, so no reference to them is kept.
		target.batteryViewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_battery_edit, "field 'batteryViewSwitcher'", ViewSwitcher.class);
		target.batteryView = Utils.findRequiredViewAsType(source, R.id.batteryView, "field 'batteryView'", BatteryView.class);
		view = Utils.findRequiredView(source, R.id.rlAroundBikes, "field 'mRLAroundBikes' and method 'onClickAroundBikes'");
		target.mRLAroundBikes = Utils.castView(view, R.id.rlAroundBikes, "field 'mRLAroundBikes'", RelativeLayout.class);
		view2131624694 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			static {
				ELibrary.getLibrary().i1("ODE4");
			}

			@Override
			public void doClick(View p0) {
				target.onClickAroundBikes();
			}
		});
		target.mSDVBikeColor = Utils.findRequiredViewAsType(source, R.id.sdvBikeColor, "field 'mSDVBikeColor'", SimpleDraweeView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call throws, because the first call nulled the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.editAddress = null;
		target.etStart = null;
		target.etEnd = null;
		target.batteryView = null;
		target.batteryViewSwitcher = null;
		target.mRLAroundBikes = null;
		target.mSDVBikeColor = null;

		// Detaching the listeners stops later taps from calling into a target whose fields are now
		// null.
		view2131624695.setOnClickListener(null);
		view2131624695 = null;
		view2131624692.setOnClickListener(null);
		view2131624692 = null;
		view2131624697.setOnClickListener(null);
		// The end field needs both its listeners removed.
		view2131624697.setOnTouchListener(null);
		view2131624697 = null;
		view2131624694.setOnClickListener(null);
		view2131624694 = null;

		this.target = null;
	}
}
