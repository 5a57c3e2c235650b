/*
 * Popup that lists the rental billing rules for a bike and lets the user pick one, with two tabs
 * that move the selection to a fixed row. The constructor inflates the layout, binds the views
 * through ButterKnife and wires the inner adapter; setRentalBillRule then loads the rules and
 * picks the first selection. The chosen row is held only as an index in BikeMethodAdapte, which
 * redraws every row on each change, so at most one checkbox shows checked. getItem reads a rule
 * back by position.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.edog.ELibrary;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class BikeMethodPop extends PopupWindow {
    @BindView(R.id.tv_bluetooth_bike) TextView tvBTbike;
    @BindView(R.id.tv_scan_bike) TextView tvScanBike;
    @BindView(R.id.rv_bike_method) XRecyclerView rvBikeMethod;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.line_scan) View scanLine;
    @BindView(R.id.line_bt) View btLine;

    /**
     * Last list passed to setRentalBillRule, stored even when it is null or empty.
     */
    private List<RentalBillingRules.Item> rules;
    BikeMethodAdapte adapte;

    static {
        ELibrary.getLibrary().i1("NzMx");
    }

    public BikeMethodPop(Context context) {
        super(context);
        // Inflating without a parent drops the XML root's layout params, so the width and height
        // set on the popup below decide its size.
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_bike_method, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        // Must run before anything touches the @BindView fields, which stay null until this call
        // fills them.
        ButterKnife.bind(this, getContentView());
        // A tap on the content view that no child handles closes the popup.
        getContentView().setOnClickListener(view -> dismiss());

        rvBikeMethod.setLayoutManager(new LinearLayoutManager(rvBikeMethod.getContext()));
        adapte = new BikeMethodAdapte(rvBikeMethod.getContext());
        rvBikeMethod.setAdapter(adapte);
        rvBikeMethod.setRefreshProgressStyle(ProgressStyle.SquareSpin);
        rvBikeMethod.setPullRefreshEnabled(false);
    }

    public void setRentalBillRule(List<RentalBillingRules.Item> items) {
        this.rules = items;
        // With no rules both the list and the tip are hidden, and the adapter keeps the rows it
        // had.
        if (items == null || items.size() == 0) {
            rvBikeMethod.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            return;
        }
        rvBikeMethod.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.VISIBLE);
        adapte.reset(rules);
        // The selection is settled in three passes: clear it, check the only row when there is a
        // single rule, then let any rule flagged optimal override; each setSelectPos redraws the
        // list.
        adapte.setSelectPos(-1);
        if (rules.size() == 1) {
            adapte.setSelectPos(0);
        }
        // The loop does not stop at a match, so the last optimal rule wins: with flags on rules 0
        // and 2 of three, row 2 ends checked. With several rules and no flag, nothing is checked.
        int i = 0;
        for (RentalBillingRules.Item item : rules) {
            if (item.isOptimalBilling()) {
                adapte.setSelectPos(i);
            }
            i++;
        }

        // Only counts of one and two set the tip; with three or more rules it keeps whatever text
        // it had.
        if (rules.size() == 1) {
            tvTip.setText(R.string.s_only_one_method);
        } else if (rules.size() == 2) {
            tvTip.setText(R.string.s_choose_method);
        }
    }

    public RentalBillingRules.Item getItem(int pos) {
        return adapte == null ? null : adapte.getItem(pos);
    }


    @OnClick(R.id.ll_bluetooth_bike)
    public void onClickBt() {
        // INVISIBLE rather than GONE keeps the hidden underline's space, so the tab row does not
        // shift when switching.
        btLine.setVisibility(View.VISIBLE);
        scanLine.setVisibility(View.INVISIBLE);
        setSelected(1);//蓝牙车一定是选择第二项
    }

    @OnClick(R.id.ll_scan_bike)
    public void onClickScan() {
        scanLine.setVisibility(View.VISIBLE);
        btLine.setVisibility(View.INVISIBLE);
        setSelected(0);//扫码车一定是选择第一项
    }

    public void setOnItemClickListener(BaseRecyclerViewAdapter.RecyclerViewOnItemClickListener onItemClickListener) {
        adapte.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Any int is accepted; a value that matches no row leaves every checkbox unchecked.
     */
    public void setSelected(int pos) {
        if (adapte != null) {
            adapte.setSelectPos(pos);
        }
    }

    public static class BikeMethodAdapte
            extends BaseRecyclerViewAdapter<RentalBillingRules.Item, BikeMethodAdapte.ViewHolder> {
        /**
         * -1 matches no adapter position, so no row starts checked.
         */
        private int selectedPos = -1;

        static {
            ELibrary.getLibrary().i1("NzMw");
        }

        public BikeMethodAdapte(Context context) {
            super(context);
        }

        /**
         * notifyDataSetChanged rebinds every visible row, which is what unchecks the previously
         * selected one.
         */
        public void setSelectPos(int pos) {
            selectedPos = pos;
            notifyDataSetChanged();
        }

        @Override public void onBindViewHolderImp(ViewHolder holder, int position) {
            holder.bindData(getItem(position), position == selectedPos);
        }

        @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_bike_method_item, parent, false);
            return new ViewHolder(itemView);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_bike_method) CheckBox cbBikeMethod;
            @BindView(R.id.tv_name) TextView tvName;
            @BindView(R.id.tv_original_price) TextView tvOriginalPrice;
            @BindView(R.id.tv_display_price) TextView tvDisplayPrice;

            static {
                ELibrary.getLibrary().i1("NzI4");
            }

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The box can't be toggled by touch; its checked state comes only from bindData
                // and selectedPos.
                cbBikeMethod.setClickable(false);
            }

            public void bindData(RentalBillingRules.Item item, boolean isSelected) {
                cbBikeMethod.setChecked(isSelected);

                // Member rules show a fixed monthly-package label in place of the rule's own name.
                if (item.IsMember == 1) {
                    tvName.setText("包月套餐");
                } else {
                    tvName.setText(item.getName());
                }

                tvOriginalPrice.setText(item.getTip());

                // the unit part after "元/" is drawn lighter and smaller
                SpannableString spanText = new SpannableString("元/" + item.getPriceUnit());
                // Span start 2 skips exactly the two characters of "元/", so only the unit text is
                // restyled.
                spanText.setSpan(
                        new ForegroundColorSpan(tvDisplayPrice.getContext().getResources().getColor(R.color.text_light)), 2,
                        spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(new RelativeSizeSpan(0.9f), 2, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                CharSequence baiduDesc = item.getBaiduDesc();
                // A non-empty getBaiduDesc text replaces the plain price as the leading part; with
                // an empty description, price "1.5" and unit "h", the view reads 1.5元/h with only
                // the h styled.
                SpannableStringBuilder sb = new SpannableStringBuilder(
                        !TextUtils.isEmpty(baiduDesc) ? baiduDesc : item.getPrice());
                sb.append(spanText);
                tvDisplayPrice.setText(sb);
            }
        }
    }
}
