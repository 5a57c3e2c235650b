/*
 * A Fresco controller listener that, once the final image is set, gives the sdvMarqueeIcon view
 * inside activity.homeMarqueeAdsView the image's width-to-height ratio.
 */
package com.renladex.bike.ui;

import android.graphics.drawable.Animatable;

import com.edog.ELibrary;
import com.renladex.bike.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class MainActivity$16 extends BaseControllerListener<ImageInfo> {
    final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("Mzkw");
    }

    MainActivity$16(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The width is cast to float before dividing, so the ratio keeps its fraction: a 120 by 80
     * image gives 1.5 where integer division would give 1. A missing image info or a zero height
     * is skipped, which avoids dividing by zero.
     */
    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // The marquee's icon keeps the shape of the ad's image.
        if (imageInfo != null && imageInfo.getHeight() > 0) {
            ((SimpleDraweeView) activity.homeMarqueeAdsView.findViewById(R.id.sdvMarqueeIcon))
                    .setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }
}
