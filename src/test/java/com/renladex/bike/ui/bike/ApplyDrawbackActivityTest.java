/*
 * Runs the parking-fine appeal end to end against the server. A signed-in rider finishes a ride,
 * and the appeal screen is launched with that order's bike code, id, fine id and an amount of 5.0.
 * A photo is taken through Camera, then the test enters a remark and submits. The fine count read
 * from the user info before and after shows that the submit takes one fine off.
 */
package com.renladex.bike.ui.bike;

import android.app.Application;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.renladex.bike.R;
import com.renladex.bike.RideSteps;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.Calls;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.weight.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyDrawbackActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appealWithAPhotoPutsTheFineUnderRefund() throws Exception {
        RideSteps.signIn();
        Order.Item order = RideSteps.finishedRide("100001", "Time30", 39.9087, 116.3975);
        // The fine count before the appeal, compared at the end to check that it drops by exactly
        // one.
        int fines = Calls.<UserInfoResponse>await(ApiClient.getUserInfo()).data.parkingFineCount;
        ApplyDrawbackActivity.launchFrom(app, order.bikeCode, String.valueOf(order.id), order.fineId, 5.0);
        // Under Robolectric, launchFrom only records the started intent; building the activity
        // from that intent runs it with the extras launchFrom put in.
        ApplyDrawbackActivity activity = Robolectric.buildActivity(ApplyDrawbackActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("100001", activity.mTVBikeNO.getText().toString());
        // Submit stays disabled until a photo has finished uploading.
        assertFalse(activity.mTVCommit.isEnabled());

        Camera.takePhoto(activity, activity.mPPLPhoto.mIVAddPhoto);
        String photo = activity.mPhotoPath.getPath();
        // a second shot is started while the first photo uploads
        activity.mPPLPhoto.mIVAddPhoto.performClick();
        // Waiting on the submit button waits for the upload. The server path, which starts with
        // /MemberFiles/, is kept both in mPhotoList and in mMapPathUrl under the local photo path.
        Await.until(() -> activity.mTVCommit.isEnabled());
        assertTrue(activity.mPhotoList.get(0).startsWith("/MemberFiles/"));
        assertEquals(activity.mPhotoList.get(0), activity.mMapPathUrl.get(photo));
        activity.mETRemark.getEditext().setText("车停在停车点内");
        activity.mTVCommit.performClick();

        // Submitting ends in an AlertDialog, which is cast to CommonDialog to reach its OK button;
        // pressing OK finishes the screen.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.llloginsdk_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(fines - 1, Calls.<UserInfoResponse>await(ApiClient.getUserInfo()).data.parkingFineCount);
    }
}
