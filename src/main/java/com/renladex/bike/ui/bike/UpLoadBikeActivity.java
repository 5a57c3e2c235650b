/*
 * Lets the user photograph a bike for an order, add a short label and upload both. Tapping either
 * the image or the retake label starts the camera, which writes to a fresh file. A successful
 * result is compressed off the main thread, then shown, and the submit button is enabled. Submit
 * sends the file, the label text and the order id to the server and closes the screen on success.
 * The photo path and the order id survive recreation through Icepick state.
 */
package com.renladex.bike.ui.bike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyrequest.RentalPhotoRequest;
import com.renladex.bike.api.volleyrequest.UploadImageRequest;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.renladex.bike.util.BitmapUtil;
import com.renladex.bike.util.DiskCacheUtil;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.bratarel.loginlib.model.response.ResponseModel;
import com.bratarel.loginlib.util.ToastUtil;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpLoadBikeActivity extends BaseUiActivity {

    private static final String ORDERID = "orderId";

    /**
     * Length cap for the label input, applied as an InputFilter in onCreate.
     */
    private static int maxText = 60;

    @BindView(R.id.bike_image)
    public SimpleDraweeView bikeImageView;

    private final int REQUESTCODE_TAKEPHOTO = 3;

    public static void launchForm(final Context context, String orderId) {

        Intent intent = new Intent(context, UpLoadBikeActivity.class);

        intent.putExtra(ORDERID, orderId);

        context.startActivity(intent);

    }

    @BindView(R.id.cet_add_lable) CharacterEditext ceAddLableEditext;              // 添加车辆标签
    EditText etLable;
    @BindView(R.id.iv_take_photo) ImageView ivTakePhoto;
    @BindView(R.id.tv_tip) TextView tvTip;
    /**
     * Set before the camera starts, so onActivityResult can find the photo. It is saved in state
     * because the activity may be recreated while the camera is open.
     */
    @State File imagePath;
    @State String orderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_bike);
        // State is restored before the views are bound, so imagePath is already known when the end
        // of onCreate sets the button states.
        Icepick.restoreInstanceState(this, savedInstanceState);
        ButterKnife.bind(this,this);
        // The same limit of 60 is set here and, through maxText, on the length filter below.
        ceAddLableEditext.setMax(60);
        etLable = ceAddLableEditext.getEditext();
        etLable.setHint(R.string.P1_4_1_S1_4);

        navigationBar.setTitleText(R.string.P1_4_1_S1_1);

        etLable.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxText)});
        tvTip.setText(Html.fromHtml(getResources().getString(R.string.P1_4_1_S1_2)));

        // The order id from the intent replaces any value restored from state.
        orderId = getIntent().getStringExtra(ORDERID);


        RxView.clicks(ivTakePhoto).subscribe(takePhotoAction);


        RxView.clicks(findViewById(R.id.tv_takephoto)).subscribe(takePhotoAction);

        // With no photo yet, the retake label is hidden and submit is disabled. After recreation
        // with a saved path, the photo is shown again and submit is enabled.
        if(imagePath == null){                  // 没有照片

            findViewById(R.id.tv_takephoto).setVisibility(View.GONE);

            findViewById(R.id.btn_submit).setEnabled(false);

        } else {

            findViewById(R.id.tv_takephoto).setVisibility(View.VISIBLE);

            findViewById(R.id.btn_submit).setEnabled(true);

            bikeImageView.setImageURI(Uri.fromFile(imagePath));

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for this request code is handled. A cancelled capture leaves
        // the views as they were.
        if (requestCode == REQUESTCODE_TAKEPHOTO && Activity.RESULT_OK == resultCode) {

            // Compression runs on the io scheduler, and the result is handled on the main thread,
            // where the views can be changed.
            BitmapUtil.compressBitmapObservable(getContext(),imagePath.getPath()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<String>() {
                            static {
                                ELibrary.getLibrary().i1("NjA1");
                            }

                            @Override
                            public void call(String compressBitmap) {
                                // The compressed file's path replaces the camera file's path, so
                                // both the shown image and the upload use the compressed copy.
                                imagePath = new File(compressBitmap);
                                bikeImageView.setImageURI(Uri.fromFile(imagePath));
                                findViewById(R.id.tv_takephoto).setVisibility(View.VISIBLE);
                                findViewById(R.id.btn_submit).setEnabled(true);
                            }
                        });

        }

    }

    private Action1 takePhotoAction = new Action1<Void>() {
        static {
            ELibrary.getLibrary().i1("NjA4");
        }

        @Override
        public void call(Void aVoid) {
            // The file name is the current time in milliseconds plus .jpg, inside the upload image
            // folder, so each capture gets a new file.
            imagePath = new File(DiskCacheUtil.getUploadImage(getApplicationContext()), System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its image to this file URI. The result intent itself is never
            // read.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagePath));
            startActivityForResult(intent, REQUESTCODE_TAKEPHOTO);
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fields marked with State, the photo path and the order id, for
        // restoreInstanceState in onCreate.
        Icepick.saveInstanceState(this, outState);
    }


    @OnClick(R.id.btn_submit)
    void onClickSubmit() {
        // Without a photo, only a toast is shown and nothing is sent.
        if (imagePath == null) {
            ToastUtil.showToast(R.string.please_choose_pic);
        } else {
            // The loading dialog opened here is dismissed in both the success handler and the
            // error handler.
            showLoadingDialog(this);
            final UploadImageRequest uploadImageRequest = new UploadImageRequest();
            uploadImageRequest.UploadFile = imagePath;
            RentalPhotoRequest rentalPhotoRequest = new RentalPhotoRequest();
            // The text typed into the label input is sent as the comments, along with the order id
            // from the intent or from saved state.
            rentalPhotoRequest.comments = etLable.getText().toString();
            rentalPhotoRequest.orderId = orderId;
            List<File> files = new ArrayList<>();

            files.add(uploadImageRequest.UploadFile);

            ApiClient.uploadBike(uploadImageRequest, rentalPhotoRequest, files).subscribe(new Action1<ResponseModel>() {
                static {
                    ELibrary.getLibrary().i1("NjA2");
                }

                @Override
                public void call(ResponseModel responseModel) {
                    dismisLoading();
                    ToastUtil.showToast(R.string.upload_bike_success);
                    finish();
                }
            }, new Action1<Throwable>() {
                static {
                    ELibrary.getLibrary().i1("NjA3");
                }

                @Override
                public void call(Throwable throwable) {
                    dismisLoading();
                    ToastUtil.showToastTR(R.string.e_000011);
                }
            });
        }

    }
}
