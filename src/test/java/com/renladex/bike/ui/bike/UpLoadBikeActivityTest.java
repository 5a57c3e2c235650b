package com.renladex.bike.ui.bike;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.RideSteps;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpLoadBikeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's media store: a file handed to the camera is scanned in place (the app targets SDK 26). */
    public static class MediaStoreScan extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The shutter opens the camera, which writes a small photo to the file asked for and reports success. */
    public static void takePhoto(Activity activity, View shutter) throws Exception {
        Robolectric.setupContentProvider(MediaStoreScan.class, MediaStore.AUTHORITY);
        shutter.performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    @Test
    public void parkingPhotoIsUploadedThenShownAndLiked() throws Exception {
        RideSteps.signIn();
        Order.Item order = RideSteps.finishedRide("100001", "Time30", 39.9088, 116.3976);
        UpLoadBikeActivity.launchForm(app, String.valueOf(order.id));
        UpLoadBikeActivity upload = Robolectric.buildActivity(UpLoadBikeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertFalse(upload.findViewById(R.id.btn_submit).isEnabled());

        takePhoto(upload, upload.ivTakePhoto);
        Await.until(() -> upload.findViewById(R.id.btn_submit).isEnabled());
        upload.etLable.setText("东门车棚");
        upload.findViewById(R.id.btn_submit).performClick();
        Await.until(upload::isFinishing);
        assertEquals(app.getString(R.string.upload_bike_success), Screens.toast());

        Bike bike = RideSteps.bike("100001");
        assertTrue(bike.photoUrl.endsWith(".jpg"));
        BikeParkingPhotoActivity.launchFrom(app, bike);
        BikeParkingPhotoActivity photo = Robolectric.buildActivity(BikeParkingPhotoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.comment_counts, "东门车棚"), photo.tvComment.getText().toString());
        photo.tvLikeParkingPhoto.performClick();
        Await.until(() -> "点赞成功".equals(Screens.toast()));
        assertTrue(RideSteps.bike("100001").likedByMe);
        assertEquals("已赞", photo.tvLikeParkingPhoto.getText().toString());
    }
}
