package com.renladex.bike.ui.weight;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.bike.R;

import java.io.File;

/**
 * A row of picked photos, each with a remove mark, followed by the add button, which hides once
 * MAX_COUNT photos are shown. A remove mark's tag is the photo's path.
 */
public class PickPictureLayout extends LinearLayout {
    public static final int MAX_COUNT = 3;

    public TextView mIVAddPhoto;
    private OnClickListener mRemoveImageClick;

    public PickPictureLayout(Context context) {
        this(context, null);
    }

    public PickPictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = getResources().getDimensionPixelSize(R.dimen.pick_picture_size);
        mIVAddPhoto = new TextView(context);
        mIVAddPhoto.setBackgroundResource(R.drawable.pick_picture_add);
        mIVAddPhoto.setGravity(Gravity.CENTER);
        mIVAddPhoto.setText(R.string.pick_picture_add);
        addView(mIVAddPhoto, new LayoutParams(size, size));
    }

    /** Called with the remove mark after its photo has left the row. */
    public void setRemoveImageClick(OnClickListener listener) {
        mRemoveImageClick = listener;
    }

    /**
     * Shows the photo at path before the add button; replace first drops the photos shown.
     */
    public void addPath(File path, boolean replace) {
        if (replace) {
            removeViews(0, getChildCount() - 1);
        }
        final View item = LayoutInflater.from(getContext()).inflate(R.layout.item_pick_picture, this, false);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        ((ImageView) item.findViewById(R.id.ivPicture)).setImageBitmap(BitmapFactory.decodeFile(path.getPath(), options));
        View remove = item.findViewById(R.id.ivRemove);
        remove.setTag(path.getPath());
        remove.setOnClickListener(v -> {
            removeView(item);
            updateAddButton();
            if (mRemoveImageClick != null) {
                mRemoveImageClick.onClick(v);
            }
        });
        addView(item, getChildCount() - 1);
        updateAddButton();
    }

    /** How many photos are shown. */
    public int getPictureCount() {
        return getChildCount() - 1;
    }

    private void updateAddButton() {
        mIVAddPhoto.setVisibility(getPictureCount() < MAX_COUNT ? VISIBLE : GONE);
    }
}
