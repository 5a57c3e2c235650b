/*
 * Pages through credit-point transactions in an LLYListView. mTransactions is a single list shared
 * by the activity and its adapter. load appends each page to it and clears it first when skip is
 * 0, so a reload replaces the rows and a load-more extends them. The list view calls back through
 * OnLLYListViewListener: onReload and onLoadMore start loads, and loadCompleted tells it whether
 * more pages remain. The optional kind from the intent filters the request and picks the title.
 */
package com.renladex.bike.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.AccountKind;
import com.renladex.bike.model.request.AccountTransactionRequest;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.renladex.bike.model.response.AccountTransaction;
import com.renladex.bike.ui.adapter.LLYListViewBaseAdapter;
import com.renladex.bike.ui.weight.LLYListView;
import com.bratarel.loginlib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The credit-point transactions, a page at a time: all of them, or only those of one kind.
 */
public class MyCreditListActivity extends BaseUiActivity implements LLYListView.OnLLYListViewListener {
    /**
     * Intent extra key for the IncomeAndExpensesKind filter.
     */
    private static final String EXTRA_KIND = "extra_kind";

    /**
     * The adapter gets this same list object, so changes made in load are what it shows.
     */
    private final List<AccountTransaction> mTransactions = new ArrayList<>();
    /**
     * Null means no kind filter; only Outgo changes the title.
     */
    private IncomeAndExpensesKind mKind;
    private LLYListView mListView;

    /**
     * @param kind null for every transaction
     */
    public static void launchForm(Context context, IncomeAndExpensesKind kind) {
        Intent intent = new Intent(context, MyCreditListActivity.class);
        intent.putExtra(EXTRA_KIND, kind);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKind = (IncomeAndExpensesKind) getIntent().getSerializableExtra(EXTRA_KIND);
        navigationBar.setTitleText(mKind == IncomeAndExpensesKind.Outgo ? R.string.credit_list_outgo_title : R.string.credit_list_title);
        mListView = new LLYListView(this);
        mListView.setOnLLYListViewListener(this);
        mListView.setAdapter(new CreditAdapter(this, mTransactions));
        setContentView(mListView);
        mListView.refresh();
    }

    /**
     * skip is the number of rows already held. The clear happens in the response handler, not
     * before the request, so old rows stay visible until the new page arrives.
     */
    private void load(final int skip) {
        ApiClient.requestGetAccountTransaction(this, new AccountTransactionRequest(AccountKind.CreditPoint, mKind, skip))
                .subscribe(response -> {
                    if (skip == 0) {
                        mTransactions.clear();
                    }
                    mTransactions.addAll(response.data.items);
                    // More pages remain while fewer rows are held than the server's total count:
                    // with 20 held and count 45 this passes true, and with 45 of 45 it passes
                    // false.
                    mListView.loadCompleted(mTransactions.size() < response.data.count);
                }, throwable -> {
                    // On failure the list view is told no more pages follow and the message is
                    // toasted; rows already loaded are kept.
                    mListView.loadCompleted(false);
                    ToastUtil.showToast(throwable.getMessage());
                });
    }

    @Override
    public void onLoadMore() {
        // The offset of the next page is the number of rows already loaded; for example, 40 rows
        // give skip 40.
        load(mTransactions.size());
    }

    @Override
    public void onReload() {
        // A skip of 0 makes load clear the list once the answer comes.
        load(0);
    }

    @Override
    public void onClickErrorTip() {
        mListView.refresh();
    }

    @Override
    public void onClickItem(int id) {
    }

    /**
     * Draws each transaction with an ItemCredit row.
     */
    private static class CreditAdapter extends LLYListViewBaseAdapter<AccountTransaction> {
        CreditAdapter(Context context, List<AccountTransaction> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView can be cast safely because this adapter creates no row type
            // other than ItemCredit.
            ItemCredit item = convertView == null ? new ItemCredit(mContext) : (ItemCredit) convertView;
            AccountTransaction transaction = getItem(position);
            // Outgo rows use text_gray999 and all other kinds use text_red.
            item.setAccoutTranstation(transaction, mContext.getResources().getColor(
                    transaction.kind == IncomeAndExpensesKind.Outgo ? R.color.text_gray999 : R.color.text_red));
            return item;
        }
    }
}
