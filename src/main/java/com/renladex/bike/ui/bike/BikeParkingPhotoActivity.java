package com.renladex.bike.ui.bike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.util.ImageUrl;
import com.edog.ELibrary;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

import java.io.Serializable;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Shows a bike's parking photo with a like button and a comment count. The Bike arrives serialized
 * in the intent, and its photo path is turned into a cloud URL and loaded through a Fresco
 * controller. refreshDisplay then fills the like state and count. A like click switches the flag
 * and button first and then sends the request; $2 reverts both if the request fails.
 */
public class BikeParkingPhotoActivity extends BaseUiActivity {
    @BindView(R.id.parking_photo)
    PhotoDraweeView photoDraweeView;
    @BindView(R.id.btn_like_parking_photo)
    TextView tvLikeParkingPhoto;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    /**
     * Read from the intent in onCreate; the like handler checks it for null before use.
     */
    @Nullable private Bike mBike;

    static {
        ELibrary.getLibrary().i1("NTg4");
    }

    /**
     * These two accessors let $2 reach the private mBike and setLikePhotoButtonStatus.
     */
    static Bike access$000(BikeParkingPhotoActivity activity) {
        return activity.mBike;
    }

    static void access$100(BikeParkingPhotoActivity activity, boolean isLiked) {
        activity.setLikePhotoButtonStatus(isLiked);
    }

    /**
     * The cast needs Bike to be Serializable at runtime; onCreate reads it back under the same
     * "extra_bike" key.
     */
    public static void launchFrom(final Context context, Bike bike) {
        Intent intent = new Intent(context, BikeParkingPhotoActivity.class);
        intent.putExtra("extra_bike", (Serializable) bike);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_parking_photo);
        ButterKnife.bind(this);
        setTitle(R.string.qr_borrow_bike_layout_tip3);
        mBike = (Bike) getIntent().getSerializableExtra("extra_bike");
        String parkingPhotoUrl = mBike.getParkingPhotoPath();

        // The view's current controller is passed as the old one, so Fresco can reuse it instead
        // of building everything anew.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(ImageUrl.getCloudImageUrl(parkingPhotoUrl))
                .setControllerListener(new BikeParkingPhotoActivity$1(this))
                .setOldController(photoDraweeView.getController())
                .build();
        photoDraweeView.setController(controller);
        // Runs after mBike is set, because both the like state and the count come from it.
        refreshDisplay();
    }

    @OnClick(R.id.btn_like_parking_photo)
    public void onClickLikeParkingPhoto(View v) {
        if (null == mBike) {return;}
        // A tap on an already-liked photo does nothing, so no second request is sent unless a
        // failure has cleared the flag.
        if (mBike.isLiked()) {return;}
        // The flag and the button change before the request so the screen responds at once; $2
        // undoes both on failure.
        mBike.setLiked(true);
        setLikePhotoButtonStatus(true);
        ApiClient.requestPostPhotoLike(this, mBike.photoId, new BikeParkingPhotoActivity$2(this));
    }

    private void setLikePhotoButtonStatus(boolean isLiked) {
        // Swaps only the top compound drawable; 0 for the other sides means no drawable there.
        tvLikeParkingPhoto.setCompoundDrawablesWithIntrinsicBounds(0, isLiked?R.drawable.ic_parked_photo_liked:R.drawable.ic_parked_photo_like, 0, 0);
        tvLikeParkingPhoto.setText(isLiked?"已赞":"赞");
    }

    private void refreshDisplay() {
        setLikePhotoButtonStatus(mBike.isLiked());
        // The count is turned into a string by concatenation before it is formatted into
        // comment_counts.
        tvComment.setText(getString(R.string.comment_counts, mBike.getCommentTotal() + ""));
    }
}
