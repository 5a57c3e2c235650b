package com.renladex.bike.spannable;

import android.app.Application;
import android.text.Editable;
import android.text.Html;

import com.edog.ELibrary;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/**
 * Html.fromHtml calls a TagHandler only for tags it does not handle itself. That is why the custom
 * tag is font1: a plain font tag would be consumed by Html and never reach this handler.
 */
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
  private int sIndex = 0;
  private int eIndex = 0;
  private static Application mainApplication;

  public static void init(Application application) {
  }

  /**
   * Called twice per tag, with opening true at the start tag and false at the end tag. output
   * holds the text converted so far.
   */
  @Override
  public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
  }

  private void pareFont(boolean opening, String tag, Editable output, XMLReader xmlReader)
          throws SAXNotRecognizedException, SAXNotSupportedException {
  }
}
