/*
 * Callback for the like request, which is sent after the like flag and button were already
 * switched on. On success it toasts the server's description. On a failure or an API status code
 * it reverts the Bike's liked flag through access$000 and the button through access$100, then
 * toasts the content.
 */
package com.renladex.bike.ui.bike;

import com.edog.ELibrary;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.ResponseModel;

import java.util.Map;

class BikeParkingPhotoActivity$2 extends ApiCallback<ResponseModel> {
    final BikeParkingPhotoActivity activity;

    static {
        ELibrary.getLibrary().i1("NTg3");
    }

    BikeParkingPhotoActivity$2(BikeParkingPhotoActivity bikeParkingPhotoActivity) {
        this.activity = bikeParkingPhotoActivity;
    }

    public void onSuccess(Map<String, String> header, ResponseModel results) {
        this.activity.toast(results.getDescription());
    }

    public void onFailure(int status, Map<String, String> header, Throwable error, String content) {
        // The flag is reset as well as the button, so the guard in onClickLikeParkingPhoto lets
        // the user retry.
        BikeParkingPhotoActivity.access$000(this.activity).setLiked(false);
        BikeParkingPhotoActivity.access$100(this.activity, false);
        this.activity.toast(content);
    }

    public void onApiStatusCode(int status, Map<String, String> header, String content) {
        BikeParkingPhotoActivity.access$000(this.activity).setLiked(false);
        BikeParkingPhotoActivity.access$100(this.activity, false);
        this.activity.toast(content);
    }
}
