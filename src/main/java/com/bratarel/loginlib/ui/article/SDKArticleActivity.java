/*
 * Opens a screen titled by the caller that hosts an SDKArticleFragment for the given article code;
 * launchFrom packs both into the Intent and onCreate reads them back.
 */
package com.bratarel.loginlib.ui.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratarel.loginlib.ui.BaseActivity;
import com.bratarel.loginlib.ui.widget.NavigationBar;
import com.renladex.bike.R;

/** Shows one article of the system server under the given title. */
public class SDKArticleActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CODE = "code";

    public static void launchFrom(Context context, String title, SDKArticleFragment.ArticleCode code) {
        Intent intent = new Intent(context, SDKArticleActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CODE, code);
        // A context that is not an Activity, such as the Application, needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.llloginsdk_activity_article);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitleText(getIntent().getStringExtra(EXTRA_TITLE));
        navigationBar.setOnBackClickListener(view -> onBackPressed());
        // Only on first creation: after a recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.llloginsdk_article_container, SDKArticleFragment.newInstance(
                            (SDKArticleFragment.ArticleCode) getIntent().getSerializableExtra(EXTRA_CODE)))
                    .commit();
        }
    }
}
