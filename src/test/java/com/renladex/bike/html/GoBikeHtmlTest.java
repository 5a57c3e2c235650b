/*
 * Checks that the app's HTML conversion turns its own font tag into colour and size spans, and
 * that href links in a TextView are swapped for a click span the caller supplies. One helper holds
 * the font-tag expectations, so GoBikeHtml.fromHtml and the platform Html.fromHtml with a
 * GoBikeTagHandler are both held to the same text, span kinds and offsets.
 */
package com.renladex.bike.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.renladex.bike.spannable.GoBikeTagHandler;
import com.renladex.bike.util.SpanableUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoBikeHtmlTest {

    /**
     * The b and font1 tags leave only their text, giving eight characters: four before the number,
     * then the three characters of "3.5", then one more.
     */
    private static final String PRICE = "本次<b>骑行</b><font1 color=\"#FF0000\" size=\"20\">3.5</font1>元";

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Expects exactly one colour span and one size span, so a second, overlapping span from the
     * same tag would fail the count.
     */
    private void assertFontSpans(Spanned spanned) {
        assertEquals("本次骑行3.5元", spanned.toString());
        ForegroundColorSpan[] colors = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        assertEquals(1, colors.length);
        assertEquals(Color.RED, colors[0].getForegroundColor());
        // Offsets count UTF-16 chars, so the four leading characters take 0 to 3 and "3.5" runs
        // from 4 to an exclusive end of 7.
        assertEquals(4, spanned.getSpanStart(colors[0]));
        assertEquals(7, spanned.getSpanEnd(colors[0]));
        AbsoluteSizeSpan[] sizes = spanned.getSpans(0, spanned.length(), AbsoluteSizeSpan.class);
        assertEquals(1, sizes.length);
        // The expected size is 20 sp turned into pixels with the runtime's display metrics, so the
        // span must carry the converted pixel count and not the literal 20.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics());
        assertEquals(px, sizes[0].getSize());
        assertEquals(4, spanned.getSpanStart(sizes[0]));
    }

    @Test
    public void bothHandlersColourAndSizeTheAppsFontTag() {
        assertFontSpans(GoBikeHtml.fromHtml(context, PRICE));
        // MainApplication.onCreate has given the handler the app for sp conversion.
        assertFontSpans(Html.fromHtml(PRICE, null, new GoBikeTagHandler()));
    }

    @Test
    public void linksRunTheAppsClicks() {
        TextView rules = new TextView(context);
        // Both the text before the link and the link text are four characters long, so the link
        // covers 4 to 8.
        rules.setText(Html.fromHtml("我已阅读<a href=\"rules\">用车规则</a>"));
        ClickableSpan openRules = new ClickableSpan() {
            @Override public void onClick(View widget) {
            }
        };
        // addHrefClick is expected to take away the URLSpan made for the href, put the given
        // ClickableSpan on the same range and set the view's link colour.
        SpanableUtil.addHrefClick(rules, Color.BLUE, openRules);
        Spanned text = (Spanned) rules.getText();
        // With no URLSpan left, a tap on the link can only reach the supplied span.
        assertEquals(0, text.getSpans(0, text.length(), URLSpan.class).length);
        ClickableSpan[] clicks = text.getSpans(0, text.length(), ClickableSpan.class);
        // assertSame requires the very instance passed in, not a copy or a wrapper.
        assertSame(openRules, clicks[0]);
        assertEquals(4, text.getSpanStart(openRules));
        assertEquals(8, text.getSpanEnd(openRules));
        assertEquals(Color.BLUE, rules.getLinkTextColors().getDefaultColor());
    }
}
