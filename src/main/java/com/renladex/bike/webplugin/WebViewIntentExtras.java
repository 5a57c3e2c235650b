package com.renladex.bike.webplugin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a web page screen shows: the page, whether the title bar is shown, whether the page is one
 * of the app's own (its address then carries the app's identity and session) and the title.
 */
public class WebViewIntentExtras implements Parcelable {
    /** The Intent extra that carries it. */
    public static final String INTENT_KEY = "web_view_intent_extras";

    public String url;
    public boolean header;
    public boolean isOfficial;
    public String title;

    public static WebViewIntentExtras newInstance(String url, boolean header, boolean isOfficial, String title) {
        WebViewIntentExtras extras = new WebViewIntentExtras();
        extras.url = url;
        extras.header = header;
        extras.isOfficial = isOfficial;
        extras.title = title;
        return extras;
    }

    public WebViewIntentExtras() {
    }

    protected WebViewIntentExtras(Parcel in) {
        url = in.readString();
        header = in.readByte() != 0;
        isOfficial = in.readByte() != 0;
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeByte(header ? (byte) 1 : (byte) 0);
        dest.writeByte(isOfficial ? (byte) 1 : (byte) 0);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebViewIntentExtras> CREATOR = new Creator<WebViewIntentExtras>() {
        @Override
        public WebViewIntentExtras createFromParcel(Parcel in) {
            return new WebViewIntentExtras(in);
        }

        @Override
        public WebViewIntentExtras[] newArray(int size) {
            return new WebViewIntentExtras[size];
        }
    };
}
