/*
 * Screen for asking a refund of a parking fine: it shows the bike and order numbers, lets the user
 * photograph evidence, uploads each photo and submits the refund with a remark. An add-photo click
 * stores a new target file in mPhotoPath and starts the camera; onActivityResult uploads that file
 * on a new thread. The upload handler then maps the local path to the server path, appends the
 * server path to mPhotoList and shows the thumbnail. Removing a thumbnail undoes both entries, and
 * every add or remove recomputes the commit button's enabled state from mPhotoList's size. Icepick
 * keeps mPhotoPath, the map and the list across activity recreation.
 */
package com.renladex.bike.ui.bike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.bundle.MapBundler;
import com.renladex.bike.bundle.StringArrayBundler;
import com.renladex.bike.model.enums.RefundReferenceKind;
import com.renladex.bike.model.request.Refund;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.renladex.bike.ui.weight.PickPictureLayout;
import com.renladex.bike.util.DiskCacheUtil;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;
import com.bratarel.loginlib.util.DebugLog;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyDrawbackActivity extends BaseUiActivity {

    /**
     * Request code matched in onActivityResult; as a final field with a constant initialiser it
     * can serve as a switch case label.
     */
    private final int REQUESTCODE_TAKEPHOTO = 3;
    /**
     * Intent extra keys written by the five-argument launchFrom and read back in onCreate.
     */
    private static final String EXTRA_BIKE_NO = "extra_bike_no";
    private static final String EXTRA_ORDER_NO = "extra_order_no";
    private static final String EXTRA_FINE_AMOUNT = "extra_fine_amount";
    private static final String EXTRA_FINE_ID = "extra_fine_id";

    private String mBikeNO;
    private String mOrderNO;
    private double mFineAmount;
    private long mFineId;
    @BindView(R.id.tvBikeNO) TextView mTVBikeNO;
    @BindView(R.id.tvOrderNO) TextView mTVOrderNO;
    @BindView(R.id.pplPhoto) PickPictureLayout mPPLPhoto;
    @BindView(R.id.btn_commit) TextView mTVCommit;
    @BindView(R.id.tvPhoneNumber) TextView mTVPhoneNumber;
    @BindView(R.id.etRemark) CharacterEditext mETRemark;
    @BindView(R.id.llCallService) LinearLayout mLLCallService;
    /**
     * Target file of the latest camera request. Each add-photo click overwrites it, and
     * onActivityResult reads it, so the upload uses the most recent file.
     */
    @State File mPhotoPath;
    /**
     * Maps each uploaded photo's local file path to its server path; the remove handler looks
     * entries up by the removed view's tag.
     */
    @State(MapBundler.class) Map<String, String> mMapPathUrl = new HashMap<>();
    /**
     * Server paths in upload order, passed unchanged into the refund request; its size decides
     * whether commit is enabled.
     */
    @State(StringArrayBundler.class) List<String> mPhotoList = new ArrayList<>();;

    static {
        ELibrary.getLibrary().i1("NTY3");
    }

    /**
     * The three accessors give the nested handlers the activity's context: $1 uses 000, $2 uses
     * 100 and $4 uses 200.
     */
    static Context access$000(ApplyDrawbackActivity activity) {
        return activity.getContext();
    }

    static Context access$100(ApplyDrawbackActivity activity) {
        return activity.getContext();
    }

    static Context access$200(ApplyDrawbackActivity activity) {
        return activity.getContext();
    }

    /**
     * The fine id goes in as long and the amount as double, matching the typed getters in
     * onCreate.
     */
    public static void launchFrom(Context context, String bikeNO, String orderNO, long fineId, double fineAmount) {
        Intent intent = new Intent(context, ApplyDrawbackActivity.class);
        intent.putExtra(EXTRA_BIKE_NO, bikeNO);
        intent.putExtra(EXTRA_ORDER_NO, orderNO);
        intent.putExtra(EXTRA_FINE_ID, fineId);
        intent.putExtra(EXTRA_FINE_AMOUNT, fineAmount);
        context.startActivity(intent);
    }

    /**
     * Without extras, onCreate reads null for the bike and order numbers and 0 for fine id and
     * amount, so a commit would send "0" and "0.0".
     */
    public static void launchFrom(final Context context) {
        context.startActivity(new Intent(context, ApplyDrawbackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_drawback);
        ButterKnife.bind(this);
        // Restores the @State fields when the activity is recreated, for example while the camera
        // app was in front.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Intent extras are reread on every create; Icepick does not save them.
        mBikeNO = getIntent().getStringExtra(EXTRA_BIKE_NO);
        mOrderNO = getIntent().getStringExtra(EXTRA_ORDER_NO);
        mFineAmount = getIntent().getDoubleExtra(EXTRA_FINE_AMOUNT, 0);
        mFineId = getIntent().getLongExtra(EXTRA_FINE_ID, 0);
        initView();
    }

    private void initView() {
        mTVBikeNO.setText(mBikeNO);
        mTVOrderNO.setText(mOrderNO);
        // The leading space separates the number from the label before it in the layout text.
        mTVPhoneNumber.setText(" "+AppSettings.getInstance().getAppSettings().tel);
        // The listener goes on the layout's own add-photo image, not on the whole
        // PickPictureLayout.
        mPPLPhoto.mIVAddPhoto.setOnClickListener(ApplyDrawbackActivity$$Lambda$1.lambdaFactory$(this));
        mPPLPhoto.setRemoveImageClick(ApplyDrawbackActivity$$Lambda$2.lambdaFactory$(this));
        // Commit and call-service clicks arrive as RxView click streams rather than plain
        // listeners.
        RxView.clicks(mTVCommit).subscribe(ApplyDrawbackActivity$$Lambda$3.lambdaFactory$(this));
        RxView.clicks(mLLCallService).subscribe(ApplyDrawbackActivity$$Lambda$4.lambdaFactory$(this));
    }

    /**
     * Names the file after the current millisecond time, such as 1500000000000.jpg, inside the
     * upload cache directory. It passes the file's URI as EXTRA_OUTPUT so the camera writes the
     * full image there. The result arrives in onActivityResult under REQUESTCODE_TAKEPHOTO.
     */
    static void _lambda$initView$0(ApplyDrawbackActivity activity, View v) {
        Intent intent = new Intent();
        activity.mPhotoPath = new File(DiskCacheUtil.getUploadImage(activity.getApplicationContext()), System.currentTimeMillis() + ".jpg");
        DebugLog.v("拍照时的照片路径: " + activity.mPhotoPath.getPath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.mPhotoPath));
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, activity.REQUESTCODE_TAKEPHOTO);
    }

    /**
     * Removes the server path from mPhotoList before dropping the map entry; in the opposite order
     * the lookup would return null and the list would keep the path.
     */
    static void _lambda$initView$1(ApplyDrawbackActivity activity, View v) {
        activity.mPhotoList.remove(activity.mMapPathUrl.get(v.getTag()));
        activity.mMapPathUrl.remove(v.getTag());
        // For example, removing the last of one photo leaves size 0 and disables commit.
        activity.mTVCommit.setEnabled(activity.mPhotoList.size()>0);
    }

    static void _lambda$initView$2(ApplyDrawbackActivity activity, Void v) {
        activity.onClickCommit();
    }

    static void _lambda$initView$3(ApplyDrawbackActivity activity, Void v) {
        Util.callServiceTel(activity.getContext());
    }

    /**
     * Shows the loading view, then posts a ParkingFine refund. Fine id and amount are sent as
     * strings (12 and 2.5 become "12" and "2.5") together with the remark and the server paths.
     * Results are observed on the main thread: $1 shows the server's description and finishes the
     * activity on confirm, while $2 dismisses the loading view and toasts.
     */
    private void onClickCommit() {
        showLoadingView();
        ApiClient.requestPostRefund(this, Refund.newInstance(String.valueOf(mFineId), RefundReferenceKind.ParkingFine,
                String.valueOf(mFineAmount), mETRemark.getText().toString(), mPhotoList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApplyDrawbackActivity$1(this), new ApplyDrawbackActivity$2(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the @State fields so a recreated activity still knows the pending photo file and
        // the uploaded paths.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures are ignored; mPhotoPath keeps its value until the next add-photo
        // click replaces it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_TAKEPHOTO: {
                    DebugLog.d(mPhotoPath.getPath());
                    // Emits the path, moves to a new thread for the upload via $5, and returns to
                    // the main thread because $3 and $4 touch views. $3 copies mPhotoPath when it
                    // is constructed here, so its map key is the file just captured.
                    Observable.just(mPhotoPath.getPath())
                            .observeOn(Schedulers.newThread())
                            .flatMap(new ApplyDrawbackActivity$5(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApplyDrawbackActivity$3(this), new ApplyDrawbackActivity$4(this));
                    break;
                }
            }
        }
    }
}
