package com.renladex.bike.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renladex.bike.R;
import com.edog.ELibrary;

/**
 * Drives the unlock and lock buttons inside parent from the lock button state.
 */
public class LockButtonControllerImpl extends AbsLockButtonController {
	static {
		ELibrary.getLibrary().i1("ODAz");
	}

	private final Context mContext;
	private ViewGroup mParent;

	private ViewGroup unlockContainer;
	private ViewGroup lockContainer;
	private TextView unlockBt;
	private TextView unlockQr;
	private TextView lockBt;
	private TextView locking;

	public LockButtonControllerImpl(ViewGroup parent) {
		// Fails here with a clear message instead of a NullPointerException in the lookups below.
		if (parent == null) throw new IllegalArgumentException(
			"Parent ViewGroup must not be null.");

		mParent = parent;
		mContext = mParent.getContext();
		unlockContainer = (ViewGroup) mParent.findViewById(R.id.unlock_container);
		lockContainer = (ViewGroup) mParent.findViewById(R.id.lock_container);
		// The buttons are looked up inside their containers. So the layout must nest unlock_bt and
		// unlock_qr under unlock_container, and lock_bt under lock_container.
		unlockBt = (TextView) unlockContainer.findViewById(R.id.unlock_bt);
		unlockQr = (TextView) unlockContainer.findViewById(R.id.unlock_qr);
		lockBt = (TextView) lockContainer.findViewById(R.id.lock_bt);
		locking = (TextView) lockContainer.findViewById(R.id.locking);

		// All three buttons share one listener. The locking view gets none.
		unlockBt.setOnClickListener(buttonClickListener);
		unlockQr.setOnClickListener(buttonClickListener);
		lockBt.setOnClickListener(buttonClickListener);
	}

	@Override
	protected void onLockButtonStateChanged(int state) {
		refreshUI(state);
	}

	private InterceptOnClickListener mOnUnlockBtClickListener;

	public InterceptOnClickListener getOnUnlockBtClickListener() {
		return null;
	}

	public void setOnUnlockBtClickListener(InterceptOnClickListener onUnlockBtClickListener) {

	}

	private InterceptOnClickListener mOnUnlockQrClickListener;

	public InterceptOnClickListener getOnUnlockQrClickListener() {
		return null;
	}

	public void setOnUnlockQrClickListener(InterceptOnClickListener onUnlockQrClickListener) {

	}

	private View.OnClickListener mOnLockBtClickListener;

	public View.OnClickListener getOnLockBtClickListener() {
		return null;
	}

	public void setOnLockBtClickListener(View.OnClickListener lockBtClickListener) {

	}

	private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
		static {
			ELibrary.getLibrary().i1("ODAy");
		}

		@Override
		public final void onClick(View v) {

		}
	};

	private void refreshUI(int state) {
		// Both unlock buttons are disabled only while an unlock is in progress.
		boolean unlock_loading = LSB_UNLOCK_IN_PROGRESS == state;
		unlockBt.setEnabled(!unlock_loading);
		unlockQr.setEnabled(!unlock_loading);

		// The lock container is shown after a lock and also after a failed unlock. Every other
		// state passes false.
		showLockContainer(LSB_LOCKED == state
			|| LSB_UNLOCK_FAILED == state);
	}

	private void showLockContainer(Boolean showLockContainer) {

	}
}
