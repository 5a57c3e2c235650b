/*
 * Shows one article chosen by an ArticleCode. newInstance stores the code in the fragment's
 * arguments, and afterViews reads it back, shows a loading dialog and calls
 * SDKApiClient.requestGetArticles with the query "code=<constant name>". On success the first
 * item's HTML content is rendered into the content view; on failure a network error string is
 * shown instead, and the dialog is dismissed in both cases. The fragment passes itself as the tag
 * both to the request and to cancelAll in onDestroy.
 */
package com.bratarel.loginlib.ui.article;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.Articles;
import com.bratarel.loginlib.ui.BaseFragment;
import com.bratarel.loginlib.util.ListUtil;
import com.renladex.bike.R;

import java.util.Map;

/** Fetches the article of its code and shows its text. */
public class SDKArticleFragment extends BaseFragment {
    private static final String ARG_CODE = "code";

    /**
     * The constant's name() is sent as the query value, so renaming a constant changes the
     * request: RefundRules is sent as "code=RefundRules".
     */
    public enum ArticleCode {
        RefundRules, CreditRules, RedPacketAgreement
    }

    public static SDKArticleFragment newInstance(ArticleCode code) {
        SDKArticleFragment fragment = new SDKArticleFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CODE, code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.llloginsdk_fragment_article;
    }

    @Override
    protected void afterViews() {
        final TextView contentView = findViewById(R.id.llloginsdk_article_content);
        // Precondition: the fragment was built by newInstance; otherwise the arguments or the code
        // are null, and this line or code.name() below throws.
        ArticleCode code = (ArticleCode) getArguments().getSerializable(ARG_CODE);
        showLoadingDialog(getContext());
        SDKApiClient.getInstance().requestGetArticles(this, new ApiCallback<Articles>() {
            @Override
            public void onSuccess(Map<String, String> headers, Articles response) {
                dismisLoading();
                // A null data or an empty items list leaves the view untouched, with no message
                // shown.
                Articles.Article article = response.data == null ? null : ListUtil.getFirst(response.data.items);
                if (article != null) {
                    contentView.setText(Html.fromHtml(article.content));
                }
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorMessage) {
                dismisLoading();
                contentView.setText(R.string.llloginsdk_network_error);
            }
        }, "code=" + code.name());
    }

    @Override
    public void onDestroy() {
        SDKApiClient.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
