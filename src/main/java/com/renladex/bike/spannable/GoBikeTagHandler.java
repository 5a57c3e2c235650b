/*
 * Lets Html.fromHtml colour and size the text inside custom font1 tags. On the opening tag
 * handleTag records where the tag starts in the output and reads its color and size attributes; on
 * the closing tag it spans the text between the two positions. Size is read in sp and turned into
 * pixels with the Application given to init, so sizes are skipped until init has run. One instance
 * holds the data of a single open tag at a time.
 */
package com.renladex.bike.spannable;

import android.app.Application;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import com.edog.ELibrary;

import org.xml.sax.Attributes;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;

public class GoBikeTagHandler implements Html.TagHandler {
  static {
    ELibrary.getLibrary().i1("MjYx");
  }

  /**
   * 自定义属性
   */
  private static final String FONT = "font1";

  private static final String COLOR = "color";
  private static final String SIZE = "size";
  /**
   * Output length when the last font1 tag opened, used as the start of its spans.
   */
  private int sIndex = 0;
  private int eIndex = 0;
  private String color;
  private String size;
  /**
   * Needed only for the display metrics of the sp conversion; null until init.
   */
  private static Application mainApplication;

  public static void init(Application application) {
    mainApplication = application;
  }

  @Override
  public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    // Tags other than font1, matched in any letter case, are left untouched.
    if (FONT.equalsIgnoreCase(tag)) {
      try {
        pareFont(opening, tag, output, xmlReader);
      } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
        e.printStackTrace();
      }
    }
  }

  private void pareFont(boolean opening, String tag, Editable output, XMLReader xmlReader)
          throws SAXNotRecognizedException, SAXNotSupportedException {
    if (opening) {
      sIndex = output.length();
      Attributes attributes = currentAttributes(xmlReader);
      color = attributes == null ? null : attributes.getValue(COLOR);
      size = attributes == null ? null : attributes.getValue(SIZE);
      return;
    }
    eIndex = output.length();
    // An empty tag such as font1 with no text inside adds no characters, so there is nothing to
    // span.
    if (eIndex <= sIndex) {
      return;
    }
    if (!TextUtils.isEmpty(color)) {
      try {
        // A colour that Color.parseColor cannot read throws IllegalArgumentException, and the text
        // simply stays uncoloured.
        output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      } catch (IllegalArgumentException ignored) {
      }
    }
    if (!TextUtils.isEmpty(size) && mainApplication != null) {
      try {
        // e.g. size 14 on a display with a scaled density of 2 gives 28 px; a size that is not a
        // number skips the span.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(size),
                mainApplication.getResources().getDisplayMetrics());
        output.setSpan(new AbsoluteSizeSpan(px), sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      } catch (NumberFormatException ignored) {
      }
    }
  }

  /**
   * Html's parser (TagSoup) keeps the element being opened, with its attributes, in a private
   * field.
   */
  private static Attributes currentAttributes(XMLReader xmlReader) {
    try {
      // If the reader class has no such field, the lookup throws, is logged, and the tag gets no
      // attributes, so neither colour nor size.
      Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
      elementField.setAccessible(true);
      Object element = elementField.get(xmlReader);
      if (element == null) {
        return null;
      }
      return (Attributes) element.getClass().getMethod("atts").invoke(element);
    } catch (ReflectiveOperationException e) {
      e.printStackTrace();
      return null;
    }
  }
}
