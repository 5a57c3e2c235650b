/*
 * Shows a dialog with a countdown and a two-column grid of failure types that the user can select
 * and report. show() builds, sizes and opens the dialog. onCreate binds the views, installs an
 * empty adapter and requests the failure categories; the success callback fills the grid and the
 * error callback switches to the retry view. Selections live in FreeFailureType objects shared by
 * mFailureTypes and the adapter, so toggling a cell changes both what onClickReport sends and
 * whether the report button is enabled. onTick refreshes the countdown from outside.
 */
package com.renladex.bike.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.FeedbackCategorieResponse;
import com.renladex.bike.model.request.FeedbakRequest;
import com.renladex.bike.model.response.FeedbackCategorie;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.enums.FeedbackCategoryKind;
import com.renladex.bike.model.request.FeedbackCategory;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FreeLimitDialog extends Dialog {

    private static final int GRID_NUM_COLUMNS = 2;

    private TextView mTVCountDown;

    private ViewSwitcher mVSFailure;
    private ExpandableHeightGridView mGVFailure;
    private FrameLayout mFLFailure;
    private TextView mTVEmptyTip;
    private FreeFailureTypeAdapter mAdapter;
    private ImageView mIVClose;
    private TextView mTVReport;

    /**
     * Visible categories, each wrapped with a selection flag. The list is created on the first
     * response and appended to by each later one.
     */
    private List<FreeFailureType> mFailureTypes;
    private OnReportFailureListener mListener;
    /**
     * Every received item, hidden ones included.
     */
    private List<FeedbackCategorie.Item> mAllFailureList;

    static {
        ELibrary.getLibrary().i1("Njc3");
    }

    // Entry points for the request callbacks FreeLimitDialog$1 and FreeLimitDialog$2
    static void deliverResponse(FreeLimitDialog dialog, FeedbackCategorieResponse response) {
        dialog.processResponse(response);
    }

    static void deliverInitFailureType(FreeLimitDialog dialog) {
        dialog.initFailureType();
    }

    /**
     * Lets the error callback reach the private switcher.
     */
    static ViewSwitcher failureSwitcher(FreeLimitDialog dialog) {
        return dialog.mVSFailure;
    }

    public FreeLimitDialog(Context context) {
        this(context, R.style.LLLoginSDK_dialog);
    }

    public FreeLimitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Width example: a 1080-pixel-wide screen gives (int)(0.832 * 1080) = 898 pixels, because the
     * cast truncates. A null window leaves the dialog at its default size.
     */
    public static FreeLimitDialog show(@NonNull Context context) {
        FreeLimitDialog dialog = newInstance(context);
        Window win = dialog.getWindow();
        if (win != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = (int) (0.832 * dm.widthPixels);
            win.setAttributes(lp);
        }
        dialog.show();
        return dialog;
    }

    private static FreeLimitDialog newInstance(@NonNull Context context) {
        FreeLimitDialog dialog = new FreeLimitDialog(context);
        // The content view is set before show(). The views that onCreate looks up therefore exist
        // when it runs.
        dialog.setContentView(R.layout.dialog_free_limit_after_free_riding);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVSFailure = (ViewSwitcher) findViewById(R.id.vsFailure);
        mGVFailure = (ExpandableHeightGridView) findViewById(R.id.gvFailure);
        mTVCountDown = (TextView) findViewById(R.id.tvCountDown);
        mFLFailure = (FrameLayout) findViewById(R.id.flFailure);
        mTVEmptyTip = (TextView) findViewById(R.id.tvHowToReportTip);
        mIVClose = (ImageView) findViewById(R.id.ivClose);
        mIVClose.setOnClickListener(FreeLimitDialog$$Lambda$1.lambdaFactory$(this));
        mGVFailure.setNumColumns(GRID_NUM_COLUMNS);
        findViewById(R.id.tvRetry).setOnClickListener(FreeLimitDialog$$Lambda$3.lambdaFactory$(this));
        mTVReport = (TextView) findViewById(R.id.tvReport);
        mTVReport.setOnClickListener(FreeLimitDialog$$Lambda$2.lambdaFactory$(this));
        // initFailureType must run before the request, because processResponse writes into
        // mAdapter.
        initFailureType();
        requestGetFeedbackCategories();
    }

    static void onCloseClick(FreeLimitDialog dialog, View v) {
        dialog.dismiss();
    }

    static void onReportClick(FreeLimitDialog dialog, View v) {
        dialog.onClickReport();
    }

    static void onRetryClick(FreeLimitDialog dialog, View v) {
        // Switching back to child 0 before the new request lets a second failure switch to child 1
        // again.
        dialog.mVSFailure.setDisplayedChild(0);
        dialog.requestGetFeedbackCategories();
    }

    public void setReportListener(OnReportFailureListener listener) {
        this.mListener = listener;
    }

    private void onClickReport() {
        // Only selected types become request items, each carrying its category's type. When an
        // empty response has enabled the button, nothing is selected and the listener receives an
        // empty list.
        List<FeedbakRequest.FeedBackRequestItem> items = new ArrayList<>(mFailureTypes.size());
        for (FreeFailureType failureType : mFailureTypes) {
            if (failureType.selected) {
                FeedbakRequest.FeedBackRequestItem item = new FeedbakRequest.FeedBackRequestItem();
                item.type = failureType.fcc.type;
                items.add(item);
            }
        }
        if (mListener != null) {
            mListener.onReport(items);
        }
    }

    private void requestGetFeedbackCategories() {
        FeedbackCategory request = FeedbackCategory.newInstance(FeedbackCategoryKind.Failure);
        ApiClient.getFeedbackCategories(this, request)
                .subscribe(new FreeLimitDialog$1(this), new FreeLimitDialog$2(this, getContext()));
    }

    private void processResponse(FeedbackCategorieResponse response) {
        if (mFailureTypes == null) {
            mFailureTypes = new ArrayList<>();
        }
        if (mAllFailureList == null) {
            mAllFailureList = new ArrayList<>();
        }
        // Items are appended, not replaced. After a retry succeeds, its entries follow any earlier
        // ones, and the size limit below counts those earlier entries too.
        List<FeedbackCategorie.Item> items = response.data.items;
        mAllFailureList.addAll(items);
        for (FeedbackCategorie.Item item : items) {
            if (!item.hide) {
                FreeFailureType failureType = new FreeFailureType(item, false);
                mFailureTypes.add(failureType);
                // Hidden items are skipped. The check runs after adding, so at most N visible
                // items are kept for a limit of N.
                if (mFailureTypes.size() >= FeedbackCategorie.DEFAULT_MAX_SIZE) {
                    break;
                }
            }
        }
        // With no visible categories, the grid frame is hidden, a tip is shown and the report
        // button is enabled, so the user can still report.
        if (mFailureTypes.isEmpty()) {
            mFLFailure.setVisibility(View.GONE);
            mTVEmptyTip.setVisibility(View.VISIBLE);
            mTVReport.setEnabled(true);
        } else {
            // The adapter receives the same FreeFailureType objects, not copies. Selections made
            // in the grid are seen by onClickReport and checkHasSelected.
            mAdapter.mFreeFailureTypes.clear();
            mAdapter.mFreeFailureTypes.addAll(mFailureTypes);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initFailureType() {
        mAdapter = new FreeFailureTypeAdapter(new ArrayList<FreeFailureType>());
        mGVFailure.setAdapter(mAdapter);
        mGVFailure.setExpanded(true);
    }

    /**
     * Formats seconds as minutes:seconds, each padded to at least two digits. 125 gives 02:05, and
     * 6000 gives 100:00 because %02d sets only a minimum width.
     */
    public void onTick(int leftTotalSeconds) {
        mTVCountDown.setText(String.format(Locale.getDefault(), "%02d:%02d",
                leftTotalSeconds / 60, leftTotalSeconds % 60));
    }

    /**
     * A new selection enables reporting at once, while a deselection needs a scan. For example,
     * deselecting one of two selected types keeps the button enabled; deselecting the last one
     * disables it.
     */
    private void checkHasSelected(boolean selected) {
        if (selected) {
            mTVReport.setEnabled(true);
            return;
        }
        boolean hasSelected = false;
        for (FreeFailureType type : mFailureTypes) {
            if (type.selected) {
                hasSelected = true;
                break;
            }
        }
        mTVReport.setEnabled(hasSelected);
    }

    class FreeFailureTypeAdapter extends BaseAdapter {

        private List<FreeFailureType> mFreeFailureTypes;

        static {
            ELibrary.getLibrary().i1("Njc2");
        }

        public FreeFailureTypeAdapter(List<FreeFailureType> freeFailureTypes) {
            this.mFreeFailureTypes = freeFailureTypes;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows no cells.
            return mFreeFailureTypes == null ? 0 : mFreeFailureTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return mFreeFailureTypes == null ? null : mFreeFailureTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled cell reuses the ViewHolder stored in its tag, so the findViewById lookup
            // runs only when a cell is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .item_free_failure_type_view, parent, false);
                holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FreeFailureType type = mFreeFailureTypes.get(position);
            holder.tvType.setText(type.fcc.name);
            holder.tvType.setSelected(type.selected);
            // The listener is set on every bind. Otherwise a recycled cell would keep the
            // listener, and the type, of a row it no longer shows.
            holder.tvType.setOnClickListener(
                    FreeLimitDialog$FreeFailureTypeAdapter$$Lambda$1.lambdaFactory$(this, holder, type));
            return convertView;
        }

        /**
         * The view and the model are each flipped from their own current state. They stay equal
         * because getView sets the view's selected state from type.selected. checkHasSelected then
         * receives the new value.
         */
        static void onTypeClick(FreeFailureTypeAdapter adapter, ViewHolder holder, FreeFailureType type, View v) {
            holder.tvType.setSelected(!holder.tvType.isSelected());
            type.selected = !type.selected;
            adapter.outer().checkHasSelected(type.selected);
        }

        private FreeLimitDialog outer() {
            return FreeLimitDialog.this;
        }

        class ViewHolder {
            TextView tvType;
        }
    }

    /**
     * Mutable pair of a category item and its selection flag, shared by the dialog's list and the
     * adapter.
     */
    class FreeFailureType {
        public FeedbackCategorie.Item fcc;
        public boolean selected;

        public FreeFailureType(FeedbackCategorie.Item fcc, boolean selected) {
            this.fcc = fcc;
            this.selected = selected;
        }
    }

    /**
     * Called when report is pressed with one item per selected type. The list may be empty.
     */
    public interface OnReportFailureListener {
        void onReport(List<FeedbakRequest.FeedBackRequestItem> items);
    }
}
