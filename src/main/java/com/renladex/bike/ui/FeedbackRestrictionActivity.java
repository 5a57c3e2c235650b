package com.renladex.bike.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.BikeApp;
import com.renladex.bike.R;
import com.renladex.bike.api.AppServiceAssistant;
import com.renladex.bike.api.AppServiceConfig;
import com.renladex.bike.api.volleyresponse.UploadFileResponse;
import com.renladex.bike.bundle.MapBundler;
import com.renladex.bike.bundle.SerializableBundler;
import com.renladex.bike.bundle.SerializableListBundler;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.renladex.bike.ui.weight.PickPictureLayout;
import com.renladex.bike.utils.FussImageHelper;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;
import com.bratarel.loginlib.model.response.ResponseModel;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Feedback form with text and pictures. The uploaded URLs, the path-to-URL map and the pending
 * photo file are saved with Icepick, so they survive recreation while the camera or gallery is
 * open.
 */
public class FeedbackRestrictionActivity extends BaseUiActivity {
    @BindView(R.id.layout_pick_pic)
    PickPictureLayout pickPictureLayout;
    @BindView(R.id.character_editext)
    CharacterEditext characterEditext;
    @BindView(R.id.tv_feedback_restriction)
    TextView tvFeedbackRestriTips;
    EditText etLable;
    private final int REQUESTCODE_TAKEPHOTO = 0x03;
    @State(SerializableListBundler.class)
    List<String> imageUrl = new ArrayList<>();
    @State(MapBundler.class)
    Map<String, String> urlMap = new HashMap<>();
    @State(SerializableBundler.class)
    File imagePath;

    static {
        ELibrary.getLibrary().i1("MzM1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_restriction);
        setScreenToolbar(getString(R.string.feedback));
        // Runs after super.onCreate and before any listener uses the fields. Restored values
        // replace the empty initial collections.
        Icepick.restoreInstanceState(this, savedInstanceState);
        tvFeedbackRestriTips.setText(Html.fromHtml(getString(R.string.gongbai_feedback_restriction, getContext().getString(R.string.gongbai_service_tel), getContext().getString(R.string.gongbai_wx))));
        // Caps the text at 140 characters through the widget.
        characterEditext.setCount(140);
        pickPictureLayout.setOnClickListener(new SelectPictureClickListener(FeedbackRestrictionActivity.this));
        findViewById(R.id.btn_take_photo).setOnClickListener(new PhotoClickListener(FeedbackRestrictionActivity.this));
        RxView.clicks(findViewById(R.id.btn_commmit)).subscribe(new SubmitAction(FeedbackRestrictionActivity.this));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the annotated fields into the bundle before the superclass saves its own state.
        Icepick.saveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code and replaces imagePath with whatever the helper returns.
        imagePath = FussImageHelper.resetImageForResult(this, requestCode, resultCode, data);
        // Each path from the result is uploaded in turn through UploadFileFunc. Results and errors
        // are handled per upload.
        FussImageHelper.uploadFilesAsync(data)
                .flatMap(new UploadFileFunc(FeedbackRestrictionActivity.this))
                .subscribe(new UploadResultAction(FeedbackRestrictionActivity.this), new UploadErrorAction(FeedbackRestrictionActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    static class SelectPictureClickListener implements View.OnClickListener {

        final FeedbackRestrictionActivity activity;

        static {
            ELibrary.getLibrary().i1("MzI2");
        }

        SelectPictureClickListener(FeedbackRestrictionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Starting the picker from a closing activity would deliver its result nowhere.
            if (activity.isFinishing()) {
                return;
            }
            // Passes the URLs uploaded so far along with the album request code.
            FussImageHelper.selectPicForResult(activity, activity.imageUrl, FussImageHelper.REQUEST_CODE_ALBUM);
        }
    }

    static class PhotoClickListener implements View.OnClickListener {

        final FeedbackRestrictionActivity activity;

        static {
            ELibrary.getLibrary().i1("MzI3");
        }

        PhotoClickListener(FeedbackRestrictionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Kept in a saved field, so the target file is still known if the activity is
            // recreated while the camera runs.
            activity.imagePath = FussImageHelper.takePhotoForResult(activity, FussImageHelper.REQUEST_CODE_CAMERA);
        }
    }

    static class SubmitAction implements Action1<Void> {

        final FeedbackRestrictionActivity activity;

        static {
            ELibrary.getLibrary().i1("MzMw");
        }

        SubmitAction(FeedbackRestrictionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Void v) {
            // Hidden in SubmitResponseAction once the server answers.
            activity.showWaitingDialog(R.string.processing);
            StringBuilder feedContent = new StringBuilder();
            feedContent.append(activity.characterEditext.getInputedContent());
            AppServiceAssistant.sendArticleFeedBack(activity.getContext(), BikeApp.getUserInfo(activity).getStudentNo(), feedContent.toString(), AppServiceConfig.ArticleId.RESTRICTION_FEEDBACK_ID)
                    .subscribe(new SubmitResponseAction(this), new SubmitErrorAction(this));
        }
    }

    static class SubmitResponseAction implements Action1<ResponseModel> {

        final SubmitAction parent;

        static {
            ELibrary.getLibrary().i1("MzI4");
        }

        SubmitResponseAction(SubmitAction parent) {
            this.parent = parent;
        }

        @Override
        public void call(ResponseModel r) {
            parent.activity.hideWaitingDialog();
            if (r.isSuccess()) {
                // The server message is shown on success too, before the screen closes.
                parent.activity.showToast(r.getErrorMsg());
                parent.activity.finish();
            } else {
                parent.activity.showToast(r.getErrorMsg());
            }
        }
    }

    static class SubmitErrorAction implements Action1<Throwable> {

        final SubmitAction parent;

        static {
            ELibrary.getLibrary().i1("MzI5");
        }

        SubmitErrorAction(SubmitAction parent) {
            this.parent = parent;
        }

        @Override
        public void call(Throwable t) {
            parent.activity.onResponseError(t);
        }
    }

    static class UploadResultAction implements Action1<UploadFileResponse> {

        final FeedbackRestrictionActivity activity;

        static {
            ELibrary.getLibrary().i1("MzMx");
        }

        UploadResultAction(FeedbackRestrictionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(UploadFileResponse response) {
            if (response.isSuccess()) {
                // The key is the current imagePath, so several uploads from one result share a key
                // and the last URL wins. imageUrl keeps all of them.
                activity.urlMap.put(activity.imagePath.toString(), response.getUrl());
                activity.imageUrl.add(response.getUrl());
            }
        }
    }

    static class UploadErrorAction implements Action1<Throwable> {

        final FeedbackRestrictionActivity activity;

        static {
            ELibrary.getLibrary().i1("MzMy");
        }

        UploadErrorAction(FeedbackRestrictionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Throwable t) {
            // Upload failures are ignored.
        }
    }

    /**
     * Hides the waiting dialog and is posted to the UI thread by UploadFileFunc.
     */
    static class UploadFinishedRunnable implements Runnable {

        final UploadFileFunc parent;

        static {
            ELibrary.getLibrary().i1("MzMz");
        }

        UploadFinishedRunnable(UploadFileFunc parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.activity.hideWaitingDialog();
        }
    }

    static class UploadFileFunc implements Func1<String, Observable<UploadFileResponse>> {

        final FeedbackRestrictionActivity activity;

        static {
            ELibrary.getLibrary().i1("MzM0");
        }

        UploadFileFunc(FeedbackRestrictionActivity activity) {
            this.activity = activity;
        }

        @Override
        public Observable<UploadFileResponse> call(String path) {
            // Posted to the UI thread because this function may run on the thread that emits the
            // upload paths. The dialog is hidden as each upload starts.
            activity.runOnUiThread(new UploadFinishedRunnable(this));
            return activity.characterEditext.uploadFileAsync(path);
        }
    }
}
