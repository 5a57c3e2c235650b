/*
 * Pop-up dialog that pages through a list of ads, with an indicator and a close button. The static
 * factories only store the list and the click listener. The pager, its adapter and the indicator
 * are built in onCreate, which Dialog runs when the dialog is first shown, and the indicator is
 * recycled in onStop.
 */
package com.renladex.bike.ui.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.ui.adapter.AdImagePagerAdapter;
import com.edog.ELibrary;

import java.util.ArrayList;

public class AdsHomePopDialog extends Dialog {

    static {
        ELibrary.getLibrary().i1("NTI3");
    }

    /**
     * Returns null when ads is null, so callers must check the result; an empty list still yields
     * a dialog.
     */
    public static AdsHomePopDialog create(Context context, ArrayList<Ads> ads, AdImagePagerAdapter.IClickAdImageListener clickAdImageListener) {
        if (ads == null) {
            return null;
        }
        AdsHomePopDialog dialog = new AdsHomePopDialog(context);
        dialog.setData(ads);
        dialog.setOnClickAdImageListener(clickAdImageListener);

        return dialog;
    }

    /**
     * Shows the dialog at once, with no image click listener; a null return from create passes
     * through unchanged.
     */
    public static AdsHomePopDialog show(Context context, ArrayList<Ads> ads) {
        AdsHomePopDialog dialog = create(context, ads, null);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    private ArrayList<Ads> mAds;
    private LinearLayout indicatorContainer;
    private AdsHomePopDialogPageIndicator mIndicator;
    private AdImagePagerAdapter.IClickAdImageListener mClickAdImageListener;

    public AdsHomePopDialog(Context context) {
        this(context, R.style.DialogDim80Percent);
    }

    public AdsHomePopDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key can cancel the dialog, but a touch outside it cannot.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(R.layout.dialog_ads_pop);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        AdsHomePopDialogPagerAdapter adapter = new AdsHomePopDialogPagerAdapter(this, AdsHomePopDialog.this.getContext());
        // The listener is read from the field here, so setOnClickAdImageListener must be called
        // before the dialog is first created.
        adapter.setAdImageListener(mClickAdImageListener);
        pager.setAdapter(adapter);
        indicatorContainer = (LinearLayout) findViewById(R.id.indicatorContainer);
        mIndicator = new AdsHomePopDialogPageIndicator(getContext(), indicatorContainer, pager, R.drawable.indicator_home_top_ads);
        findViewById(R.id.close).setOnClickListener(new AdsHomePopDialogClickListener(this));
        // The adapter is local to onCreate, so a setData call made after creation only updates
        // mAds and does not reach the pager.
        adapter.setData(mAds);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIndicator.recycle();
    }

    public void setData(ArrayList<Ads> data) {
        this.mAds = data;
    }

    public void setOnClickAdImageListener(AdImagePagerAdapter.IClickAdImageListener listener) {
        this.mClickAdImageListener = listener;
    }
}
