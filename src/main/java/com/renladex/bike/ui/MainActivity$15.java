/*
 * A Fresco controller listener that reacts only when the final image is set. Every other load
 * callback keeps BaseControllerListener's empty default.
 */
package com.renladex.bike.ui;

import android.graphics.drawable.Animatable;

import com.edog.ELibrary;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class MainActivity$15 extends BaseControllerListener<ImageInfo> {
    final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("Mzg5");
    }

    MainActivity$15(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Fresco passes a non-null Animatable only for animated images, so for a still image this
     * method does nothing.
     */
    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // An animated avatar plays once it is loaded.
        if (animatable != null) {
            animatable.start();
        }
    }
}
