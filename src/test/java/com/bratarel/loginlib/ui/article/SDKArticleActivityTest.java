/*
 * Opens SDKArticleActivity through launchFrom with a title and an article code. It checks that the
 * title shows at once and that the content arrives from the server afterwards.
 */
package com.bratarel.loginlib.ui.article;

import android.content.Intent;
import android.widget.TextView;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.LoginLibrary;
import com.renladex.bike.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SDKArticleActivityTest {

    @Test
    public void showsTheArticleOfItsCode() throws Exception {
        // Called only so the shared server is running before the screen asks for the article.
        StandInServer.shared();
        SDKArticleActivity.launchFrom(RuntimeEnvironment.getApplication(), "信用积分规则", SDKArticleFragment.ArticleCode.CreditRules);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SDKArticleActivity activity = Robolectric.buildActivity(SDKArticleActivity.class, intent).setup().get();

        // The title comes from the launch Intent, so it is there as soon as setup returns.
        assertEquals("信用积分规则", ((TextView) activity.findViewById(R.id.llloginsdk_nav_title)).getText().toString());
        TextView content = (TextView) activity.findViewById(R.id.llloginsdk_article_content);
        // The content is filled in when the server's reply arrives, so the test waits for a
        // non-empty text before comparing.
        Await.until(() -> content.getText().length() > 0);
        assertEquals("按时还车加 1 分，违规停车扣 10 分。", content.getText().toString().trim());
    }
}
