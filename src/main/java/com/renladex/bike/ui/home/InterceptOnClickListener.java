/*
 * Click listener that lets up to two interceptors veto a click before the subclass's onRealClick
 * runs. It checks the interceptor passed in or set later first, then the one a subclass returns
 * from getInterceptor; either one returning true stops the click.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

public abstract class InterceptOnClickListener implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("NDM4");
	}

	public InterceptOnClickListener() {
		this(null);
	}

	public InterceptOnClickListener(Interceptor interceptor) {
		mInterceptor = interceptor;
	}

	private Interceptor mInterceptor;

	@Override
	public final void onClick(View v) {
		if (null != mInterceptor && mInterceptor.intercept(v))
			return;

		// getInterceptor returns null in this class, so this check only acts in subclasses that
		// override it.
		if (null != getInterceptor() && getInterceptor().intercept(v))
			return;

		onRealClick(v);
	}

	public abstract void onRealClick(View v);

	public void setInterceptor(Interceptor interceptor) {
		mInterceptor = interceptor;
	}

	public Interceptor getInterceptor() {
		return null;
	}

	public interface Interceptor {
		/**
		 * @param view
		 * @return true if should be intercepted, false otherwise.
		 */
		boolean intercept(View view);
	}
}
