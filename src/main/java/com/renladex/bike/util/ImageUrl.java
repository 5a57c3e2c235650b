package com.renladex.bike.util;

import com.renladex.bike.api.ApiClient;

/**
 * Addresses of pictures kept on the system server.
 */
public class ImageUrl {

    /**
     * An absolute address stays as it is; a stored file path is put on the system server.
     */
    public static String getCloudImageUrl(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return ApiClient.getAdsAbsoluteUrl(path);
    }
}
