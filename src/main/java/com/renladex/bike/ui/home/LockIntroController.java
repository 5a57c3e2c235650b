/*
 * Shows and hides a lock intro panel whose text can be set, with a close icon and a
 * do-not-show-again button that both hide it. Only the do-not-show-again button also calls the
 * owner's callback first. onDestroy drops that callback, so later clicks just hide the panel.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class LockIntroController {
	static {
		ELibrary.getLibrary().i1("ODA1");
	}

	private ViewGroup mParent;
	private final Context mContext;
	private View.OnClickListener mOnDoNotShowAgainClickListener;
	private TextView tvIntro;
	private final View.OnClickListener closeClickListener = new View.OnClickListener() {
		static {
			ELibrary.getLibrary().i1("ODA0");
		}

		@Override
		public void onClick(View v) {
			// Both buttons share this listener, so the view id tells them apart. The callback runs
			// before hide, so it runs while the panel is still visible.
			if (v.getId() == R.id.do_not_show_again && null != mOnDoNotShowAgainClickListener) {
				mOnDoNotShowAgainClickListener.onClick(v);
			}

			hide();
		}
	};

	/**
	 * @param parent ViewGroup which includes the intro text and its close buttons
	 */
	public LockIntroController(ViewGroup parent) {
		if (parent == null) throw new IllegalArgumentException(
			"Parent ViewGroup must not be null.");

		mParent = parent;
		mContext = mParent.getContext();
		tvIntro = (TextView) parent.findViewById(R.id.tv_intro);
		// Both close views are looked up and wired here; if either is missing from the parent,
		// this line throws.
		parent.findViewById(R.id.iv_close).setOnClickListener(closeClickListener);
		parent.findViewById(R.id.do_not_show_again).setOnClickListener(closeClickListener);

	}

	public void onDestroy() {
		mOnDoNotShowAgainClickListener = null;
	}

	public void show() {
		mParent.setVisibility(View.VISIBLE);
	}

	public void hide() {
		mParent.setVisibility(View.GONE);
	}

	public void setText(@StringRes int resid) {
		tvIntro.setText(resid);
	}

	public void setText(CharSequence text) {
		tvIntro.setText(text);
	}

	public void setOnDoNotShowAgainClickListener(View.OnClickListener onDoNotShowAgainClickListener) {
		mOnDoNotShowAgainClickListener = onDoNotShowAgainClickListener;
	}
}
