/*
 * Thin helpers that point a Fresco drawee view at a URL.
 */
package com.renladex.bike.util;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoader {

    public static void displayImage(SimpleDraweeView view, String url) {
        // Animated images play by default.
        displayImage(view, url, true);
    }

    /**
     * Loads url into view through Fresco; autoPlayAnimations starts an animated image at once.
     */
    public static void displayImage(SimpleDraweeView view, String url, boolean autoPlayAnimations) {
        // Passing the old controller lets Fresco reuse it instead of allocating a new one on each
        // call.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(autoPlayAnimations)
                .setOldController(view.getController())
                .build());
    }
}
