/*
 * Presents rental billing rules as a list in a dialog, lets the user pick one row, and reports a
 * confirm or cancel to a ButtonOnClickListener. showDialog builds the adapter with the rules
 * before showing the dialog. When the system re-creates the fragment, onCreate rebuilds the
 * adapter from the arguments instead, and no listener is set in that case. onCreateView attaches
 * the row-click and checkbox handlers, which update the selection, curRule and hasReadRules
 * through package-level access. Confirm requires hasReadRules and a chosen rule; cancel reports
 * and dismisses unconditionally.
 */
package com.renladex.bike.ui.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.SpanableUtil;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public class BikeMthodDialog extends OnDismissDialogFragment {
  static {
    ELibrary.getLibrary().i1("NjQ1");
  }

  private static final String KEY_RULES = "key_rules";

  /**
   * Package-private so the row-click handler can reach the adapter and rules directly.
   */
  BikeMethodAdapter adapter;

  /**
   * Starts true, so only an unchecked event from the checkbox listener can block confirm.
   */
  private boolean hasReadRules = true;

  List<RentalBillingRules.Item> rules;

  private ButtonOnClickListener listener;

  @BindView(R.id.btn_cancel) View canceled;
  @BindView(R.id.btn_confirm) View confirm;

  @BindView(R.id.recyclerview) RecyclerView recyclerview;

  /**
   * Changed only through setCurRule when a row is tapped, and reset to null in onCreate.
   */
  private RentalBillingRules.Item curRule;

  public interface ButtonOnClickListener {
    void onClickConfirm(RentalBillingRules.Item item);
    void onClickCancel();
  }

  // Accessors for the listener classes in this package
  static RentalBillingRules.Item setCurRule(BikeMthodDialog dialog, RentalBillingRules.Item rule) {
    dialog.curRule = rule;
    return rule;
  }

  static boolean isHasReadRules(BikeMthodDialog dialog) {
    return dialog.hasReadRules;
  }

  static boolean setHasReadRules(BikeMthodDialog dialog, boolean hasRead) {
    dialog.hasReadRules = hasRead;
    return hasRead;
  }

  /**
   * Rules, adapter and listener are set as fields; the rules also go into the arguments, from
   * which a dialog the system re-creates lists them again. The dialog is shown immediately under
   * the tag "BikeMthodDialog".
   */
  public static BikeMthodDialog showDialog(FragmentManager fragmentManager,
      ArrayList<RentalBillingRules.Item> rules, ButtonOnClickListener listener) {
    BikeMthodDialog dlg = new BikeMthodDialog();
    dlg.adapter = new BikeMethodAdapter(dlg.getActivity());
    dlg.rules = rules;
    dlg.adapter.reset(rules);
    dlg.listener = listener;

    Bundle args = new Bundle();
    args.putParcelableArrayList(KEY_RULES, rules);
    dlg.setArguments(args);

    // show commits a fragment transaction, so onCreate runs later and finds the adapter already
    // built here.
    dlg.show(fragmentManager, "BikeMthodDialog");

    return dlg;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A non-null adapter means showDialog set the fields in this process, so the arguments are not
    // reread.
    if (adapter == null) {
      // Re-created by the system: the rules come back from the arguments.
      rules = getArguments().getParcelableArrayList(KEY_RULES);
      adapter = new BikeMethodAdapter(getActivity());
      adapter.reset(rules);
    }
    // No rule until a row is tapped: confirm asks for one first.
    curRule = null;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.dlg_bike_method, container);
    ButterKnife.bind(this, root);

    recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerview.setAdapter(adapter);
    // Row clicks read the adapter's listener at click time, so setting it after setAdapter still
    // covers every row.
    adapter.setOnItemClickListener(new BikeMthodDialog$1(this));
    adapter.setRulesOnCheckedChangeListener(new BikeMthodDialog$2(this));

    return root;
  }

  @OnClick(R.id.btn_confirm)
  protected void onClickConfirm() {
    // The rules check comes first, so when both conditions fail the user sees the rules message.
    if (!hasReadRules) {
      Toast.makeText(getContext(), R.string.qw_has_read_rule, Toast.LENGTH_SHORT).show();
      return;
    }
    if (curRule == null) {
      Toast.makeText(getContext(), R.string.qw_bike_choose_method, Toast.LENGTH_SHORT).show();
      return;
    }
    if (listener != null) {
      listener.onClickConfirm(curRule);
    }
    // Dismissal happens after the callback, so the listener runs while the dialog is still
    // attached.
    dismiss();
  }

  @OnClick(R.id.btn_cancel)
  protected void onClickCancel() {
    if (listener != null) {
      listener.onClickCancel();
    }
    dismiss();
  }

  public static class BikeMethodAdapter extends BaseRecyclerViewAdapter<RentalBillingRules.Item, RecyclerView.ViewHolder> {
    static {
      ELibrary.getLibrary().i1("NjQz");
    }

    private static final int TYPE_RULES = 1;
    /**
     * -1 means no row is selected. Each bind compares its position with this value to check or
     * uncheck the row.
     */
    private int selectedPos = -1;
    private CompoundButton.OnCheckedChangeListener rulesOnCheckedChangeListener;

    /**
     * The list's context: the adapter is built before the dialog has its activity.
     */
    private Context mContext;

    public BikeMethodAdapter(Context context) {
      super(context);
    }

    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      // onCreateViewHolder inflates with mContext, and setAdapter attaches the adapter to its
      // RecyclerView before any row is created.
      mContext = recyclerView.getContext();
    }

    /**
     * The row reports its position, as the rows bound with a listener do.
     */
    private void handleRecyclerViewOnclick(RecyclerView.ViewHolder holder) {
      if (mItemClickListener != null) {
        // The reported position can be negative for a row without an adapter position. The handler
        // in BikeMthodDialog$1 guards against that.
        mItemClickListener.onItemClick(holder.getAdapterPosition());
      }
    }

    public void setRulesOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener rulesOnCheckedChangeListener) {
      this.rulesOnCheckedChangeListener = rulesOnCheckedChangeListener;
    }

    @Override
    public void onBindViewHolderImp(RecyclerView.ViewHolder holder, int position) {
      switch (getItemViewType(position)) {
        case TYPE_RULES:
          ViewHolder viewHolder = (ViewHolder) holder;
          viewHolder.bindData(getItem(position), selectedPos == position);
          break;
      }
    }

    @Override
    public int getItemCount() {
      return getItems().size();
    }

    public void setSelectPos(int pos) {
      // Rebinding every row unchecks the old row and checks the new one. Selecting 2 after 0
      // rebinds both rows, with only row 2 checked.
      selectedPos = pos;
      notifyDataSetChanged();
    }

    public int getSelectedPos() {
      return selectedPos;
    }

    /**
     * Both branches return TYPE_RULES, so every row is built and bound as a ViewHolder.
     */
    @Override public int getItemViewType(int position) {
      switch (position) {
        case 0:
          return TYPE_RULES;
        default:
          return TYPE_RULES;
      }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      switch (type) {
        case TYPE_RULES:
          ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bike_method, parent, false));
          viewHolder.itemView.setOnClickListener(v ->handleRecyclerViewOnclick(viewHolder));
          return viewHolder;
      }
      return null;
    }

    /**
     * The agreement row shows HTML text with a purple clickable span and starts checked, which
     * matches hasReadRules starting true.
     */
    public static class ReadRulesViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.cb_has_read_rule) public CheckBox cbRules;
      @BindView(R.id.tv_text) TextView tvText;

      public ReadRulesViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        tvText.setText(Html.fromHtml(itemView.getContext().getString(R.string.P1_6_S1_9)));
        SpanableUtil.addHrefClick(tvText, itemView.getContext().getResources().getColor(R.color.purple_4),
            new MyURLSpan("1111"));
        cbRules.setChecked(true);
      }

      private static class MyURLSpan extends ClickableSpan {
        static {
          ELibrary.getLibrary().i1("NjM5");
        }

        private String mUrl;

        MyURLSpan(String url) {
          mUrl = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          // The underline is removed only on versions above Lollipop. On older versions the span
          // keeps its default drawing.
          if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ds.setUnderlineText(false);
          }
        }

        @Override
        public void onClick(View widget) {
        }
      }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
      static {
        ELibrary.getLibrary().i1("NjQx");
      }

      @BindView(R.id.tv_name) TextView tvName;
      @BindView(R.id.cb_bike_method) CheckBox cbBikeMethod;
      @BindView(R.id.tv_original_price) TextView tvOriginalPrice;
      @BindView(R.id.tv_display_price) TextView tvDisplayPrice;

      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The checkbox is not clickable, so taps fall through to the row, and the check mark
        // follows selectedPos rather than toggling itself.
        cbBikeMethod.setClickable(false);
      }

      public void bindData(RentalBillingRules.Item item, boolean selected) {
        cbBikeMethod.setChecked(selected);
        tvName.setText(item.name);
        // The unit price is turned into a string, rounded to two digits by NumericUtil, then
        // formatted as money and struck through.
        tvOriginalPrice.setText(
            NumericUtil.moneyFormat(NumericUtil.getDoubleWithTwoDigitPrecision("" + item.unitPrice)));
        tvOriginalPrice.setPaintFlags(
            tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvDisplayPrice.setText(
            NumericUtil.moneyFormat(NumericUtil.getDoubleWithTwoDigitPrecision("" + item.displayPrice)));
        // The size and the flag styling below are applied on every bind, so a recycled row never
        // keeps another item's look.
        tvDisplayPrice.setTextSize(16);

        // Skip and bold are reset on every bind, so they always match the current flag. Flag 2
        // replaces the price with a bold green label and blanks the original price, flag 1 marks
        // the item skipped, and any other flag uses orange.
        item.setSkip(false);
        tvDisplayPrice.setPaintFlags(tvDisplayPrice.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
        if (item.flag == 2) {
          tvDisplayPrice.setTextColor(0xFF59B562);
          tvDisplayPrice.setText("优先使用");
          tvDisplayPrice.setPaintFlags(
              tvDisplayPrice.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
          tvOriginalPrice.setText("");
        } else if (item.flag == 1) {
          item.setSkip(true);
        } else {
          tvDisplayPrice.setTextColor(0xffe7775b);
        }
      }
    }
  }
}
