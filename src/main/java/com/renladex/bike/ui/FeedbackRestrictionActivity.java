/*
 * Lets a user write feedback text, attach photos from the album or the camera, and submit them.
 * Each photo is uploaded as soon as it is picked or taken, through
 * characterEditext.uploadFileAsync. On success its URL is added to imageUrl, mapped from the file
 * path in urlMap and shown in pickPictureLayout; removing it there drops the URL again. The three
 * picture fields are saved and restored with Icepick, so a pending camera path survives the
 * activity being recreated. Submitting sends the text and the collected URLs in one
 * FeedbackRestrictionRequest.
 */
package com.renladex.bike.ui;

import android.content.Intent;
import android.net.Uri;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.UploadFileResponse;
import com.renladex.bike.bundle.MapBundler;
import com.renladex.bike.bundle.SerializableBundler;
import com.renladex.bike.bundle.SerializableListBundler;
import com.renladex.bike.model.request.FeedbackRestrictionRequest;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.renladex.bike.ui.weight.PickPictureLayout;
import com.renladex.bike.util.DiskCacheUtil;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;
import com.bratarel.loginlib.model.response.ResponseModel;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class FeedbackRestrictionActivity extends BaseUiActivity {
    @BindView(R.id.layout_pick_pic)
    PickPictureLayout pickPictureLayout;
    @BindView(R.id.character_editext)
    CharacterEditext characterEditext;
    @BindView(R.id.tv_feedback_restriction)
    TextView tvFeedbackRestriTips;
    EditText etLable;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the two must
     * differ.
     */
    private final int REQUESTCODE_TAKEPHOTO = 0x03;
    private static final int REQUESTCODE_ALBUM = 0x02;
    /**
     * Uploaded photo URLs in upload order, sent as photoUrls on submit.
     */
    @State(SerializableListBundler.class)
    List<String> imageUrl = new ArrayList<>();
    /**
     * Maps a photo file's path string to its uploaded URL, so a removal can find which URL to
     * drop.
     */
    @State(MapBundler.class)
    Map<String, String> urlMap = new HashMap<>();
    /**
     * The file the current photo is written to or copied into. It is set before the camera starts
     * and read when the result returns, which is why it is kept in saved state.
     */
    @State(SerializableBundler.class)
    File imagePath;

    static {
        ELibrary.getLibrary().i1("MzM1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_restriction);
        ButterKnife.bind(this);
        setScreenToolbar(getString(R.string.feedback));
        // Must run before result handling, since onActivityResult after a recreation needs the
        // restored imagePath and lists.
        Icepick.restoreInstanceState(this, savedInstanceState);
        tvFeedbackRestriTips.setText(Html.fromHtml(getString(R.string.gongbai_feedback_restriction, getContext().getString(R.string.gongbai_service_tel), getContext().getString(R.string.gongbai_wx))));
        characterEditext.setCount(140);
        pickPictureLayout.setOnClickListener(new SelectPictureClickListener(FeedbackRestrictionActivity.this));
        // A removed photo's mark carries its path, the key of its uploaded URL.
        pickPictureLayout.setRemoveImageClick(v -> imageUrl.remove(urlMap.remove(v.getTag())));
        findViewById(R.id.btn_take_photo).setOnClickListener(new PhotoClickListener(FeedbackRestrictionActivity.this));
        RxView.clicks(findViewById(R.id.btn_commmit)).subscribe(new SubmitAction(FeedbackRestrictionActivity.this));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the @State fields into the bundle before the superclass saves its own state.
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
        // A cancelled or failed pick returns here and leaves imagePath and the lists unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A picture from the album is copied to a file of its own; a camera shot is already in
        // imagePath.
        if (requestCode == REQUESTCODE_ALBUM && data != null && data.getData() != null) {
            imagePath = copyPicture(data.getData());
        } else if (requestCode != REQUESTCODE_TAKEPHOTO) {
            return;
        }
        // Null when copyPicture failed, or when no camera path was ever set.
        if (imagePath == null) {
            return;
        }
        // Hidden again by UploadFinishedRunnable when the upload ends.
        showWaitingDialog(R.string.processing);
        // The path is uploaded through UploadFileFunc. Its result and error are handled here.
        Observable.just(imagePath.getPath())
                .flatMap(new UploadFileFunc(FeedbackRestrictionActivity.this))
                .subscribe(new UploadResultAction(FeedbackRestrictionActivity.this), new UploadErrorAction(FeedbackRestrictionActivity.this));
    }

    /**
     * Copies the picked image into a new file in the upload image folder, named by the current
     * time in milliseconds. The stream is copied in 8192-byte chunks, so a 20000-byte image is
     * written as 8192, 8192 and 3616 bytes. Both streams are closed by the try block, and any
     * IOException makes the result null.
     */
    private File copyPicture(Uri uri) {
        File file = new File(DiskCacheUtil.getUploadImage(getApplicationContext()), System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return file;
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
            if (activity.isFinishing()) {
                return;
            }
            // Asks any app that serves images to return one; its result arrives with
            // REQUESTCODE_ALBUM.
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUESTCODE_ALBUM);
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
            // Each tap picks a new timestamped file, so every photo has its own path and its own
            // key in urlMap.
            activity.imagePath = new File(DiskCacheUtil.getUploadImage(activity.getApplicationContext()), System.currentTimeMillis() + ".jpg");
            // EXTRA_OUTPUT has the camera write the full picture to imagePath, so onActivityResult
            // needs nothing from the returned intent.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.imagePath));
            activity.startActivityForResult(intent, activity.REQUESTCODE_TAKEPHOTO);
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
            // Hidden again by SubmitResponseAction once the server replies.
            activity.showWaitingDialog(R.string.processing);
            StringBuilder feedContent = new StringBuilder();
            feedContent.append(activity.characterEditext.getInputedContent());
            // The session tells the server who writes; the uploaded photos go with the text.
            FeedbackRestrictionRequest request = new FeedbackRestrictionRequest();
            request.content = feedContent.toString();
            // Passes the activity's own list object, so it holds exactly the URLs collected at the
            // time of submitting.
            request.photoUrls = activity.imageUrl;
            ApiClient.feedbackRestrictions(request)
                    .subscribe(new SubmitResponseAction(this), new SubmitErrorAction(this));
        }
    }

    /**
     * On success shows the server's message and closes the screen; on failure shows the message
     * and keeps the input for another try.
     */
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
                parent.activity.showToast(r.getErrorMsg());
                parent.activity.finish();
            } else {
                parent.activity.showToast(r.getErrorMsg());
            }
        }
    }

    /**
     * Hands submit failures to onResponseError.
     */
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

    /**
     * Records one finished upload using the current imagePath as both the map key and the
     * thumbnail path.
     */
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
            // A response that is not successful adds nothing, so the photo is neither shown nor
            // sent.
            if (response.isSuccess()) {
                activity.urlMap.put(activity.imagePath.toString(), response.getUrl());
                activity.imageUrl.add(response.getUrl());
                activity.pickPictureLayout.addPath(activity.imagePath, false);
            }
        }
    }

    /**
     * Hands upload failures to onResponseError; the dialog is still hidden by
     * UploadFinishedRunnable.
     */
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
            activity.onResponseError(t);
        }
    }

    /**
     * Hides the waiting dialog and is posted to the UI thread by UploadFileFunc once the upload
     * ends.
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

    /**
     * Used with flatMap in onActivityResult to turn a file path into the upload's response stream.
     */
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
            // Posted to the UI thread because the upload may end on another thread. The dialog is
            // hidden when the upload ends, either way.
            return activity.characterEditext.uploadFileAsync(path)
                    .doOnTerminate(() -> activity.runOnUiThread(new UploadFinishedRunnable(this)));
        }
    }
}
