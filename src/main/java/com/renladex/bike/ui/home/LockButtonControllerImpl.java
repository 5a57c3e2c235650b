/*
 * Drives the unlock and lock buttons of a parent layout from the lock button state that
 * AbsLockButtonController reports. The constructor finds the two containers and four views once,
 * and routes all three buttons through one shared listener that forwards each click to whichever
 * callback the owner has set. On each state change, refreshUI shows or hides the single views and
 * then swaps the two containers, so only one of them is visible at a time.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renladex.bike.R;
import com.edog.ELibrary;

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
		if (parent == null) throw new IllegalArgumentException(
			"Parent ViewGroup must not be null.");

		mParent = parent;
		mContext = mParent.getContext();
		// The nested lookups assume that the parent's layout holds both containers with these ids;
		// if a container is missing, findViewById returns null and the next lookup throws a
		// NullPointerException.
		unlockContainer = (ViewGroup) mParent.findViewById(R.id.unlock_container);
		lockContainer = (ViewGroup) mParent.findViewById(R.id.lock_container);
		unlockBt = (TextView) unlockContainer.findViewById(R.id.unlock_bt);
		unlockQr = (TextView) unlockContainer.findViewById(R.id.unlock_qr);
		lockBt = (TextView) lockContainer.findViewById(R.id.lock_bt);
		locking = (TextView) lockContainer.findViewById(R.id.locking);

		// The locking view gets no listener, so clicks on it are not forwarded.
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
		return mOnUnlockBtClickListener;
	}

	public void setOnUnlockBtClickListener(InterceptOnClickListener onUnlockBtClickListener) {
		mOnUnlockBtClickListener = onUnlockBtClickListener;
	}

	private InterceptOnClickListener mOnUnlockQrClickListener;

	public InterceptOnClickListener getOnUnlockQrClickListener() {
		return mOnUnlockQrClickListener;
	}

	public void setOnUnlockQrClickListener(InterceptOnClickListener onUnlockQrClickListener) {
		mOnUnlockQrClickListener = onUnlockQrClickListener;
	}

	private View.OnClickListener mOnLockBtClickListener;

	public View.OnClickListener getOnLockBtClickListener() {
		return mOnLockBtClickListener;
	}

	public void setOnLockBtClickListener(View.OnClickListener lockBtClickListener) {
		mOnLockBtClickListener = lockBtClickListener;
	}

	/**
	 * A field initializer runs before the constructor body, so this listener already exists when
	 * the constructor attaches it to the buttons.
	 */
	private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
		static {
			ELibrary.getLibrary().i1("ODAy");
		}

		@Override
		public final void onClick(View v) {
			// Any view other than the two unlock views counts as the lock button. The unlock
			// callbacks are InterceptOnClickListener instances, so their interceptors can still
			// veto the click.
			View.OnClickListener listener = v == unlockBt ? mOnUnlockBtClickListener
				: v == unlockQr ? mOnUnlockQrClickListener : mOnLockBtClickListener;
			// If the matching callback is unset, the click does nothing.
			if (listener != null) {
				listener.onClick(v);
			}
		}
	};

	private void refreshUI(int state) {
		// The unlock states show the scan and/or Bluetooth button; the lock states the lock button,
		// or the locking view while a lock is under way. NONE shows no button.
		unlockQr.setVisibility(State.UNLOCK_QR == state || State.UNLOCK_BOTH == state ? View.VISIBLE : View.GONE);
		unlockBt.setVisibility(State.UNLOCK_BT == state || State.UNLOCK_BOTH == state ? View.VISIBLE : View.GONE);
		// While a lock is under way, the locking view takes the place of the lock button.
		boolean isLocking = State.LOCKING_SINGLE == state || State.LOCKING_NOT_SINGLE == state;
		lockBt.setVisibility(isLocking ? View.GONE : View.VISIBLE);
		locking.setVisibility(isLocking ? View.VISIBLE : View.GONE);

		// States at or above LOCK_SINGLE show the lock container, and every other state shows the
		// unlock container.
		showLockContainer(state >= State.LOCK_SINGLE);
	}

	/**
	 * The two containers always get opposite visibilities.
	 */
	private void showLockContainer(Boolean showLockContainer) {
		lockContainer.setVisibility(showLockContainer ? View.VISIBLE : View.GONE);
		unlockContainer.setVisibility(showLockContainer ? View.GONE : View.VISIBLE);
	}
}
