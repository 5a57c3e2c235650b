/*
 * Shows a plain list of FAQ article titles. onCreate asks for the article categories, then
 * requests each category's articles separately. Every answer is stored by category code and the
 * whole list is rebuilt in category order, so answers may arrive in any order. Tapping a title
 * shows the article's HTML content in a dialog, and leaving the screen cancels the pending
 * requests.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.Articles;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.bratarel.loginlib.util.DebugLog;
import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.ArticlesCategory;
import com.renladex.bike.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见问题: the articles of each article category, in the categories' order; a tapped one opens.
 */
public class FAQActivity extends BaseUiActivity {
    private final List<ArticlesCategory.Category> mCategories = new ArrayList<>();
    /**
     * Articles per category code; a category whose answer has no data maps to null and shows
     * nothing.
     */
    private final Map<String, List<Articles.Article>> mArticles = new HashMap<>();
    /**
     * Parallel to the adapter's titles: position i of the list is mShown.get(i).
     */
    private final List<Articles.Article> mShown = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public static void launchFrom(Context context) {
        context.startActivity(new Intent(context, FAQActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitleText(R.string.faq_title);
        ListView list = new ListView(this);
        setContentView(list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> openArticle(mShown.get(position)));
        showLoadingDialog(this);
        ApiClient.requestGetArticlesCategories(this, new ApiCallback<ArticlesCategory>() {
            @Override
            public void onSuccess(Map<String, String> headers, ArticlesCategory response) {
                // The loading dialog ends with the category answer; the article lists fill in
                // afterwards.
                dismisLoading();
                if (response.data != null && response.data.items != null) {
                    for (ArticlesCategory.Category category : response.data.items) {
                        mCategories.add(category);
                        // One request per category, issued in category order without waiting for
                        // each other.
                        loadArticles(category.code);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorMessage) {
                // A failed category request leaves the list empty.
                onResponseError(new Exception(errorMessage));
            }
        }, StringUtil.mapToString(MainApplication.getApplication().getAdsParamsMap()));
    }

    private void loadArticles(final String category) {
        ApiClient.requestGetArticles(this, new ApiCallback<Articles>() {
            @Override
            public void onSuccess(Map<String, String> headers, Articles response) {
                mArticles.put(category, response.data == null ? null : response.data.items);
                showArticles();
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorMessage) {
                // A failed category is only logged; the other categories still show.
                DebugLog.w("articles of " + category + ": " + errorMessage);
            }
        }, "category=" + category);
    }

    private void showArticles() {
        // Both lists are cleared together so they stay in step; for example, with categories A
        // then B and B answering first, B's titles show first, then A's move ahead of them once A
        // arrives.
        mShown.clear();
        mAdapter.clear();
        for (ArticlesCategory.Category category : mCategories) {
            List<Articles.Article> articles = mArticles.get(category.code);
            for (int i = 0; articles != null && i < articles.size(); i++) {
                mShown.add(articles.get(i));
                mAdapter.add(articles.get(i).title);
            }
        }
    }

    private void openArticle(Articles.Article article) {
        CommonDialog.show(this, CommonDialog.paramsBuilder(this)
                .setTitle(article.title)
                .setMessage(Html.fromHtml(article.content))
                .setOkButton(R.string.P1_1_D1_3, null)
                .setCancelable(true)
                .build());
    }

    @Override
    protected void onDestroy() {
        // Cancels by this activity, the same object every request above was made with.
        ApiClient.cancel(this);
        super.onDestroy();
    }
}
