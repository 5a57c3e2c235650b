/*
 * Acts as the Fresco controller listener for the parking photo. Its one override logs when the
 * final image is set; the other load events keep the empty behaviour inherited from
 * BaseControllerListener.
 */
package com.renladex.bike.ui.bike;

import android.graphics.drawable.Animatable;

import com.edog.ELibrary;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.bratarel.loginlib.util.DebugLog;

class BikeParkingPhotoActivity$1 extends BaseControllerListener<ImageInfo> {
    final BikeParkingPhotoActivity activity;

    static {
        ELibrary.getLibrary().i1("NTg2");
    }

    BikeParkingPhotoActivity$1(BikeParkingPhotoActivity bikeParkingPhotoActivity) {
        this.activity = bikeParkingPhotoActivity;
    }

    /**
     * Nothing on screen changes here; the image view shows the result through its controller.
     */
    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        DebugLog.d("图片加载完成");
    }
}
