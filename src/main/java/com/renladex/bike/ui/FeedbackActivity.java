/*
 * Shows a feedback screen for one bike. It reads the bike code, category id and category code from
 * the launch intent, loads feedback categories from the server, and turns the children of the
 * category whose label matches the category code into radio buttons. Text changes refresh a
 * remaining-character counter and the report button's enabled state. The report button sends
 * either a typed request carrying the checked button's code or, when the group has no buttons, a
 * plain-text request tied to the category id. Most callbacks are nested static classes that hold
 * the activity; a successful send finishes the activity and errors go to onResponseError.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.volleyresponse.FeedbackCategorieResponse;
import com.renladex.bike.model.enums.FeedbackCategoryKind;
import com.renladex.bike.model.request.Bike;
import com.renladex.bike.model.request.FeedbackCategory;
import com.renladex.bike.model.request.FeedbakRequest;
import com.renladex.bike.model.response.FeedbackCategorie;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.bratarel.loginlib.model.response.ResponseModel;
import com.bratarel.loginlib.ui.article.SDKArticleActivity;
import com.bratarel.loginlib.ui.article.SDKArticleFragment;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class FeedbackActivity extends BaseUiActivity {
    @BindView(R.id.rg_report_reason)
    RadioGroup rg_report_reason;
    @BindView(R.id.et_lable)
    EditText etLable;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.tv_character)
    TextView tvCharacter;
    @BindView(R.id.tv_bikecode)
    TextView tvBikeCode;
    @BindView(R.id.tv_explain)
    TextView tvexplain;
    @BindView(R.id.tv_break)
    TextView tvBreakTitle;
    @BindView(R.id.tv_custom_service_tel)
    TextView tvCustomServiceTel;
    /**
     * Upper bound shown by CharacterCountAction's counter text.
     */
    private final int maxText = 140;
    private String bikeCode;
    private String categoryId;
    private String categoryCode;
    /**
     * Intent extra keys written by launchForm and read back in initView; both sides must use the
     * same constants or the fields come back null.
     */
    private static final String BIKECODE = "BIKECODE";
    private static final String CATEGORYID = "CATEGORYID";
    private static final String CATECODE = "CATECODE";
    /**
     * Compared case-insensitively against item labels in addCates; a matching item's radio id is
     * shifted by 10000.
     */
    public static final String CATEGORYID_FAILURE = "Failure";
    public static final String REPORTCODECANNOTUNLOCK = "CanNotUnLock";
    public static final String REPORTCODECANNOTLOCK = "CanNotLock";
    public static final String REPORTCODECHARGINGRERROR = "BillingError";

    static {
        ELibrary.getLibrary().i1("MzIz");
    }

    /**
     * Any argument may be null: initView reads the extras with getStringExtra, which yields null
     * for a missing extra, and a null categoryCode simply matches no category.
     */
    public static void launchForm(Context context, String bikeCode, String categoryId, String cateCode) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(BIKECODE, bikeCode);
        intent.putExtra(CATEGORYID, categoryId);
        intent.putExtra(CATECODE, cateCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before initView, which writes to the bound views and starts
        // the category request.
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();
        View note = findViewById(R.id.layout_note_textview);
        // The help button sits inside the included note layout, so it is looked up within that
        // view rather than the whole screen.
        Button btHelp = $(note, R.id.btn_help);
        RxView.clicks(btHelp).subscribe(RefundRulesAction.create(this));
        // RxTextView emits the current text on subscribe, so the counter reads 140/140 at once and
        // the button is enabled, because initView has just emptied the radio group.
        RxTextView.textChanges(etLable).subscribe(CharacterCountAction.create(this));
        RxView.clicks(findViewById(R.id.btn_query)).subscribe(CheckOrderAction.create(this));
        btnReport.setOnClickListener(new ReportButtonClickListener(this));
    }

    private void initView() {
        // Clears any buttons in the layout so that, until categories arrive, the group is empty
        // and the plain-text path applies.
        rg_report_reason.removeAllViews();
        setScreenToolbar(getString(R.string.feedback));
        bikeCode = getIntent().getStringExtra(BIKECODE);
        categoryId = getIntent().getStringExtra(CATEGORYID);
        categoryCode = getIntent().getStringExtra(CATECODE);
        tvBikeCode.setText(bikeCode);
        // The explanation string is formatted with the service phone number and the wx string as
        // its two arguments.
        tvexplain.setText(getString(R.string.gongbai_order_return_front, getContext().getString(R.string.gongbai_service_tel_2015), getContext().getString(R.string.gongbai_wx)));
        tvCustomServiceTel.setText(getContext().getString(R.string.gongbai_service_tel_2015));
        // The buttons are filled in once the request finishes. If it fails, the group stays
        // empty and the screen acts as plain-text feedback.
        ApiClient.getFeedbackCategories(this, FeedbackCategory.newInstance(FeedbackCategoryKind.Feedback))
                .map(new ResponseToCategoriesFunc(this))
                .map(new FilterCategoriesFunc(this))
                .subscribe(new CategoriesLoadedAction(this), new LoadErrorAction(this));
    }

    /**
     * Searches the second and third levels under each top-level item for a label equal to
     * categoryCode and makes the first match's children into buttons, returning at once so later
     * duplicates are ignored. Example: top item A has child B labelled "X" with children C and D;
     * with categoryCode "X", C and D become the radio buttons.
     */
    private void initSmallTime(List<FeedbackCategorie.Item> categorieList) {
        // Cleared even when nothing matches, so a miss leaves an empty group and the screen falls
        // back to plain text.
        rg_report_reason.removeAllViews();
        for (FeedbackCategorie.Item itemByChild : categorieList) {
            // Top-level items with no children are skipped.
            if (itemByChild.children != null && itemByChild.children.size() > 0)
                for (FeedbackCategorie.Item item : itemByChild.children) {
                    if (item.label.equals(categoryCode)) {
                        addCates(item.children);
                        return;
                    }
                    if (item.children != null && item.children.size() > 0)
                        for (FeedbackCategorie.Item itemTime : item.children) {
                            if (itemTime.label.equals(categoryCode)) {
                                addCates(itemTime.children);
                                return;
                            }
                        }
                }
        }
    }

    /**
     * Each item becomes one inflated radio button whose id is its position in the list and whose
     * tag is the item's code, which ReportButtonClickListener later sends as the request type. A
     * null list adds nothing. Example: labels "Flat tyre", "failure", "Brake" get ids 0, 10001 and
     * 2.
     */
    public void addCates(List<FeedbackCategorie.Item> categorieList) {
        if (categorieList == null) {
            return;
        }
        int index = 0;
        for (FeedbackCategorie.Item item : categorieList) {
            RadioButton radio = (RadioButton) inflate(R.layout.item_feedback_radio, null);
            radio.setText(item.label);
            radio.setId(CATEGORYID_FAILURE.toLowerCase().equals(item.label.toLowerCase()) ? index + 10000 : index);
            radio.setTag(item.code);
            rg_report_reason.addView(radio);
            index++;
        }
    }

    /**
     * True when the member's latest order is of this bike and has completed; on a true result the
     * bike code is written to its field again.
     */
    private void checkOrderHasComplete() {
        // Errors from the order request go to the same LoadErrorAction used by the category load.
        ApiClient.requestGetOrder(this, Bike.instance(null, bikeCode, (String) null, null, 0))
                .map(r -> r.data != null && r.data.items != null && !r.data.items.isEmpty()
                        && bikeCode != null && bikeCode.equals(r.data.items.get(0).bikeCode)
                        && r.data.items.get(0).status == OrderStatus.Completed)
                .subscribe(new OrderCheckAction(FeedbackActivity.this, bikeCode), new LoadErrorAction(FeedbackActivity.this));
    }

    /**
     * Plain-text path: sends the category id from the intent and the typed text, with no bike code
     * or type. Fresh ReportButtonClickListener wrappers are made only because ReportResponseAction
     * and ReportErrorAction reach the activity through a listener.
     */
    public void feedBack() {
        FeedbakRequest.FeedBackRequestItem item = new FeedbakRequest.FeedBackRequestItem();
        item.categoryItemId = categoryId;
        item.description = etLable.getText().toString();
        ApiClient.feedback(this, FeedbakRequest.instance(item))
                .subscribe(new ReportResponseAction(new ReportButtonClickListener(FeedbackActivity.this)), new ReportErrorAction(new ReportButtonClickListener(FeedbackActivity.this), getContext()));
    }

    /**
     * Opens the refund rules article when the help button is clicked.
     */
    static final class RefundRulesAction implements Action1<Void> {
        private final FeedbackActivity activity;

        static {
            ELibrary.getLibrary().i1("MzEw");
        }

        private RefundRulesAction(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Void v) {
            SDKArticleActivity.launchFrom(activity.getContext(), activity.getString(R.string.gongbai_refund_rules), SDKArticleFragment.ArticleCode.RefundRules);
        }

        public static Action1<Void> create(FeedbackActivity activity) {
            return new RefundRulesAction(activity);
        }

    }

    /**
     * Runs on every text change of etLable and keeps the counter and the report button in step
     * with it.
     */
    static final class CharacterCountAction implements Action1<CharSequence> {
        private final FeedbackActivity activity;

        static {
            ELibrary.getLibrary().i1("MzEx");
        }

        private CharacterCountAction(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(CharSequence charSequence) {
            // Reads the length straight from etLable rather than the emitted sequence; with 20
            // characters typed the text is 140 - 20 = 120, shown as "120/140".
            activity.tvCharacter.setText(activity.maxText - activity.etLable.getText().length() + "/" + activity.maxText);
            // Enabled when a button is checked or the group has no buttons. With three buttons and
            // none checked it is disabled; with an empty group it is enabled.
            activity.btnReport.setEnabled(activity.rg_report_reason.getCheckedRadioButtonId() != -1 || activity.rg_report_reason.getChildCount() <= 0);
        }

        public static Action1<CharSequence> create(FeedbackActivity activity) {
            return new CharacterCountAction(activity);
        }
    }

    /**
     * Runs the order check each time the query button is clicked.
     */
    static final class CheckOrderAction implements Action1<Void> {
        private final FeedbackActivity activity;

        static {
            ELibrary.getLibrary().i1("MzEy");
        }

        private CheckOrderAction(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Void v) {
            activity.checkOrderHasComplete();
        }

        public static Action1<Void> create(FeedbackActivity activity) {
            return new CheckOrderAction(activity);
        }
    }

    /**
     * Receives the filtered category list from the request chain started in initView.
     */
    static class CategoriesLoadedAction implements Action1<List<FeedbackCategorie.Item>> {

        final FeedbackActivity activity;

        static {
            ELibrary.getLibrary().i1("MzEz");
        }

        CategoriesLoadedAction(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(List<FeedbackCategorie.Item> categorieList) {
            // Only a one-element list is searched; any other size leaves the group empty, so the
            // screen stays on plain-text feedback.
            if (categorieList.size()==1){
                activity.initSmallTime(categorieList);
            }
        }
    }

    /**
     * Shared by the category load and the order check, and hands any failure to onResponseError.
     */
    static class LoadErrorAction implements Action1<Throwable> {

        final FeedbackActivity activity;

        static {
            ELibrary.getLibrary().i1("MzE0");
        }

        LoadErrorAction(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Throwable throwable) {
            activity.onResponseError(throwable);
        }
    }

    /**
     * Passes the converted list through FeedbackCategorie.getFeedbackList before
     * CategoriesLoadedAction sees it.
     */
    static class FilterCategoriesFunc implements Func1<List<FeedbackCategorie.Item>,List<FeedbackCategorie.Item>> {

        final FeedbackActivity activity;

        static {
            ELibrary.getLibrary().i1("MzE1");
        }

        FilterCategoriesFunc(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public List<FeedbackCategorie.Item> call(List<FeedbackCategorie.Item> categorieList) {
            return FeedbackCategorie.getFeedbackList(categorieList);
        }
    }

    /**
     * Unwraps a successful category response into its item list.
     */
    static class ResponseToCategoriesFunc implements Func1<FeedbackCategorieResponse, List<FeedbackCategorie.Item>> {

        final FeedbackActivity activity;

        static {
            ELibrary.getLibrary().i1("MzE2");
        }

        ResponseToCategoriesFunc(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public List<FeedbackCategorie.Item> call(FeedbackCategorieResponse r) {
            if (r.isSuccess()) {
                return r.getList();
            } else {
                // An exception thrown inside map ends the stream and reaches the onError action,
                // LoadErrorAction, so CategoriesLoadedAction is skipped.
                throw r.createException();
            }
        }
    }

    /**
     * The id is the bike code captured when the check started. Boolean.TRUE.equals treats a null
     * result as false.
     */
    static class OrderCheckAction implements Action1<Boolean> {

        final FeedbackActivity activity;
        final String id;

        static {
            ELibrary.getLibrary().i1("MzE3");
        }

        OrderCheckAction(FeedbackActivity activity, String id) {
            this.activity = activity;
            this.id = id;
        }

        @Override
        public void call(Boolean b) {
            if (Boolean.TRUE.equals(b)) {
                activity.tvBikeCode.setText(id);
            }
        }
    }

    /**
     * Sends plain-text feedback directly, without the checks that ReportButtonClickListener makes
     * first.
     */
    static class FeedbackClickListener implements View.OnClickListener {

        final FeedbackActivity activity;

        static {
            ELibrary.getLibrary().i1("MzE4");
        }

        FeedbackClickListener(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.feedBack();
        }
    }

    /**
     * Chooses the send path from the state of the radio group.
     */
    static class ReportButtonClickListener implements View.OnClickListener {

        final FeedbackActivity activity;

        static {
            ELibrary.getLibrary().i1("MzIy");
        }

        ReportButtonClickListener(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.rg_report_reason.getCheckedRadioButtonId() != -1) {
                // Finds the checked button by its id within the group; its tag holds the category
                // code set in addCates.
                RadioButton radio_button = (RadioButton) activity.$(activity.rg_report_reason, activity.rg_report_reason.getCheckedRadioButtonId());
                String code = radio_button.getTag().toString();
                // The typed request carries the bike code, the code as type and the text, but no
                // categoryItemId.
                FeedbakRequest.FeedBackRequestItem item = new FeedbakRequest.FeedBackRequestItem();
                item.bikeCode = activity.bikeCode;
                item.type = code;
                item.description = activity.etLable.getText().toString();
                ApiClient.feedback(activity, FeedbakRequest.instance(item))
                        .subscribe(new ReportResponseAction(this), new ReportErrorAction(this, activity.getContext()));

            } else if (activity.rg_report_reason.getChildCount() <= 0) {
                if (activity.etLable.getText().length() > 0) {
                    activity.feedBack();
                } else {
                    // An empty description is not sent; the user is asked to type something
                    // instead.
                    activity.showToast(R.string.gongbai_need_input);
                }

            }
        }
    }

    /**
     * Handles the server's reply to either send path; parent is used only to reach the activity.
     */
    static class ReportResponseAction implements Action1<ResponseModel> {

        final ReportButtonClickListener parent;

        static {
            ELibrary.getLibrary().i1("MzE5");
        }

        ReportResponseAction(ReportButtonClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void call(ResponseModel r) {
            if (r.isSuccess()) {
                parent.activity.finish();
            } else {
                parent.activity.showToast(r.getErrorMsg());
            }
        }
    }

    /**
     * Passes the context to ErrorCodeAction, but call is overridden without calling super, so
     * errors reach only onResponseError.
     */
    static class ReportErrorAction extends ErrorCodeAction {

        final ReportButtonClickListener parent;

        static {
            ELibrary.getLibrary().i1("MzIx");
        }

        ReportErrorAction(ReportButtonClickListener parent, Context context) {
            super(context);
            this.parent = parent;
        }

        @Override
        public void call(Throwable t) {
            parent.activity.onResponseError(t);
        }
    }

    /**
     * Walks from the error action through its listener to the activity, then asks it to reload.
     */
    static class ReportErrorClickListener implements View.OnClickListener {

        final ReportErrorAction parent;

        static {
            ELibrary.getLibrary().i1("MzIw");
        }

        ReportErrorClickListener(ReportErrorAction parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            parent.parent.activity.onReloadClicked();
        }
    }
}
