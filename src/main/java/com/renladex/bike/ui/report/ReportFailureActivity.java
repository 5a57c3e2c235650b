/*
 * Collects a fault report for a bike and sends it in two stages. onCreate sets up the bike code,
 * the billing tip, the service phone text and a multi-choice grid of failure categories, whose
 * checked items are mirrored as tags. The scan and camera screens report back through
 * onActivityResult, which updates the code or the photo preview. On submit, any photo taken is
 * uploaded first, and its url goes with every report item, one item per checked category. The
 * screen finishes only after the feedback call succeeds.
 */
package com.renladex.bike.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyrequest.UploadImageRequest;
import com.renladex.bike.model.enums.FeedbackCategoryKind;
import com.renladex.bike.model.request.FeedbackCategory;
import com.renladex.bike.model.request.FeedbakRequest;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.FeedbackCategorie;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;
import com.renladex.bike.util.DiskCacheUtil;
import com.renladex.bike.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import icepick.Icepick;
import icepick.State;
import rx.Observable;

/**
 * Reports a fault of a bike: its code (passed in, or scanned), the failure types picked in the
 * grid, a description and a photo. Started from the service sheet with "bike_code" and
 * "show_can_billing" (a ride is going on: the tip on billing is shown).
 */
public class ReportFailureActivity extends BaseUiActivity {
    public static final String EXTRA_SHOW_CAN_BILLING = "show_can_billing";
    private static final int REQUEST_CODE_SCAN = 1;
    private static final int REQUEST_CODE_PHOTO = 2;
    /**
     * The limit is used only for the counter shown beside the description.
     */
    private static final int MAX_TEXT = 140;

    @BindView(R.id.viewswitcher) ViewSwitcher scanViewSwitcher;
    @BindView(R.id.tv_scan) TextView tvScan;
    @BindView(R.id.tv_code) TextView tvCode;
    @BindView(R.id.tv_re_scancode) TextView tvRescan;
    @BindView(R.id.scroll_content) RelativeLayout scrollContent;
    @BindView(R.id.et_label) EditText etLabel;
    @BindView(R.id.tv_character) TextView tvCharacter;
    @BindView(R.id.customer_service) TextView tvCustomerService;
    @BindView(R.id.btn_bottom) TextView btnBottom;
    @BindView(R.id.tv_extra_info) TextView tvExtraInfo;
    @BindView(R.id.gvFailure) ExpandableHeightGridView mGVFailure;
    @BindView(R.id.ivBike) ImageView mIVBike;
    @BindView(R.id.tclTags) TagContainerLayout mTCLTags;
    @BindView(R.id.tvSelectFailureType) TextView mTVSelectFailureType;
    int spanColor;
    int spanSize;

    /**
     * Icepick saves and restores this state, so a scanned code and the path of a pending photo
     * survive the activity being recreated while another screen is open.
     */
    @State String mBikeCode;
    @State File mPhotoPath;
    /**
     * Holds the categories in the grid's order, so a grid position indexes this list. The list is
     * replaced each time categories load.
     */
    private final List<FeedbackCategorie.Item> mFailures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitleText(R.string.report_failure_title);
        setContentView(R.layout.activity_report_failure);
        ButterKnife.bind(this);
        // The intent's code is read first, so a code restored by Icepick on the next line
        // overrides it.
        mBikeCode = getIntent().getStringExtra(Bike.INTENT_KEY_BIKE_CODE);
        Icepick.restoreInstanceState(this, savedInstanceState);
        showBikeCode();
        tvExtraInfo.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_CAN_BILLING, false) ? View.VISIBLE : View.GONE);
        SpannableString stop = new SpannableString(getString(R.string.report_failure_billing_stop));
        stop.setSpan(new ForegroundColorSpan(spanColor), 0, stop.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stop.setSpan(new AbsoluteSizeSpan(spanSize), 0, stop.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvExtraInfo.setText(TextUtils.concat(getString(R.string.report_failure_billing_tip), stop));
        com.renladex.bike.model.response.AppSettings.Data settings = AppSettings.getInstance().getAppSettings();
        // Without app settings, the phone number is an empty string.
        tvCustomerService.setText(getString(R.string.report_failure_customer_service, settings == null ? "" : settings.tel));
        // The counter counts the raw text as typed, giving for example 12/140. The trimmed text is
        // what gets sent.
        RxTextView.textChanges(etLabel).subscribe(text -> tvCharacter.setText(text.length() + "/" + MAX_TEXT));
        mIVBike.setOnClickListener(v -> takePhoto());
        mGVFailure.setExpanded(true);
        mGVFailure.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        // Each click re-reads the grid's checked positions instead of tracking them, so the tags
        // follow the grid.
        mGVFailure.setOnItemClickListener((parent, view, position, id) -> showSelectedFailures());
        ApiClient.getFeedbackCategories(this, FeedbackCategory.newInstance(FeedbackCategoryKind.Failure))
                .subscribe(response -> showFailures(FeedbackCategorie.getFeedbackList(response.getList())), this::onResponseError);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        ApiClient.cancel(this);
        super.onDestroy();
    }

    private void showBikeCode() {
        // Child 0 is the scan prompt and child 1 shows the code. An empty or null code shows the
        // prompt.
        scanViewSwitcher.setDisplayedChild(TextUtils.isEmpty(mBikeCode) ? 0 : 1);
        tvCode.setText(mBikeCode);
    }

    private void showFailures(List<FeedbackCategorie.Item> failures) {
        mFailures.clear();
        List<String> names = new ArrayList<>();
        for (FeedbackCategorie.Item item : failures) {
            // At most DEFAULT_MAX_SIZE categories are kept. Later ones are dropped from both the
            // list and the grid names, so positions stay aligned.
            if (mFailures.size() < FeedbackCategorie.DEFAULT_MAX_SIZE) {
                mFailures.add(item);
                names.add(item.name);
            }
        }
        mGVFailure.setAdapter(new ArrayAdapter<>(this, R.layout.item_report_failure_type, names));
        // Tags are refreshed from whatever the grid reports as checked after the new adapter is
        // set.
        showSelectedFailures();
    }

    /** The picked failure types, in the grid's order. */
    private List<FeedbackCategorie.Item> getSelectedFailures() {
        List<FeedbackCategorie.Item> selected = new ArrayList<>();
        for (int i = 0; i < mFailures.size(); i++) {
            // isItemChecked reflects picks because onCreate puts the grid in multiple-choice mode.
            if (mGVFailure.isItemChecked(i)) {
                selected.add(mFailures.get(i));
            }
        }
        return selected;
    }

    private void showSelectedFailures() {
        List<String> names = new ArrayList<>();
        for (FeedbackCategorie.Item item : getSelectedFailures()) {
            names.add(item.name);
        }
        mTCLTags.setTags(names);
        mTVSelectFailureType.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void onClickScan() {
        startActivityForResult(new Intent(this, GetBikeCodeActivity.class), REQUEST_CODE_SCAN);
    }

    private void takePhoto() {
        // Each photo gets a new file, named by the current time, in the upload image directory.
        // The camera is asked to write into it through EXTRA_OUTPUT, so the result is read from
        // the file, not from the returned intent.
        mPhotoPath = new File(DiskCacheUtil.getUploadImage(getApplicationContext()), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoPath));
        startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or camera leaves the code and the photo unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN && data != null) {
            mBikeCode = data.getStringExtra(Bike.INTENT_KEY_BIKE_CODE);
            showBikeCode();
        } else if (requestCode == REQUEST_CODE_PHOTO && mPhotoPath != null && mPhotoPath.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The image is decoded at a quarter of its width and height, one sixteenth of the
            // pixels, for the preview only. The full file is what gets uploaded.
            options.inSampleSize = 4;
            mIVBike.setImageBitmap(BitmapFactory.decodeFile(mPhotoPath.getPath(), options));
        }
    }

    /**
     * Sends one report item per picked failure type; a photo is uploaded first and goes with each.
     */
    void onClickBtnBottom(View view) {
        final List<FeedbackCategorie.Item> selected = getSelectedFailures();
        // The code is checked before the categories, so when both are missing the toast asks for
        // the code.
        if (TextUtils.isEmpty(mBikeCode)) {
            showToast(R.string.report_failure_no_bike_code);
            return;
        }
        if (selected.isEmpty()) {
            showToast(R.string.report_failure_select_type);
            return;
        }
        showLoadingDialog(this);
        // Without a photo, the chain starts from an empty url list, so the same flatMap sends the
        // report either way.
        Observable<List<String>> photoUrls = Observable.just(Collections.<String>emptyList());
        if (mPhotoPath != null && mPhotoPath.exists()) {
            UploadImageRequest request = new UploadImageRequest();
            request.UploadFile = mPhotoPath;
            photoUrls = ApiClient.requestUploadImage(request, Collections.singletonList(mPhotoPath))
                    .map(response -> Collections.singletonList(response.getUrl()));
        }
        // The feedback call runs only after the upload's url arrives. An upload error skips it and
        // goes to onResponseError.
        photoUrls.flatMap(urls -> ApiClient.feedback(this, FeedbakRequest.instance(reportItems(selected, urls))))
                .subscribe(response -> {
                    dismisLoading();
                    showToast(R.string.report_failure_success);
                    finish();
                }, this::onResponseError);
    }

    /**
     * Builds one item per picked category. For example, two picked types give two items that share
     * the bike code, trimmed description and photo urls, but differ in category id and type code.
     */
    private FeedbakRequest.FeedBackRequestItem[] reportItems(List<FeedbackCategorie.Item> selected, List<String> photoUrls) {
        FeedbakRequest.FeedBackRequestItem[] items = new FeedbakRequest.FeedBackRequestItem[selected.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new FeedbakRequest.FeedBackRequestItem();
            items[i].bikeCode = mBikeCode;
            items[i].categoryItemId = selected.get(i).id;
            items[i].type = selected.get(i).code;
            items[i].description = etLabel.getText().toString().trim();
            items[i].photoUrls = photoUrls;
        }
        return items;
    }

    void onClickPhone() {
        Util.callServiceTel(this);
    }
}
