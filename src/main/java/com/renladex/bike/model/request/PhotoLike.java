/*
 * Request body naming a photo by numeric id. The private constructor leaves newInstance as the
 * only way to build one.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;
import com.bratarel.loginlib.model.request.RequestModel;

/**
 * 点赞
 */
public class PhotoLike implements RequestModel {
    private PhotoLike() {
    }

    private long photoId;

    public long getPhotoId() {
        return photoId;
    }

    public static PhotoLike newInstance(String photoId) {
        PhotoLike instance = new PhotoLike();
        // Long.parseLong throws NumberFormatException for null, empty or non-numeric ids: "42"
        // gives 42, while "a42" throws.
        instance.photoId = Long.parseLong(photoId);
        return instance;
    }

    static {
        ELibrary.getLibrary().i1("MTk0");
    }
}
