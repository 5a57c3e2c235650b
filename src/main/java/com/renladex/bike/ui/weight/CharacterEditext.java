/*
 * A vertical layout built in code, with the text box on top and a right-aligned counter "n/max"
 * below. The layout is the box's own text watcher, so every edit reaches afterTextChanged and
 * rewrites the counter; setMax installs a length filter and rewrites it too. It also offers a
 * helper that hands a picture file at a given path to ApiClient for upload.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyrequest.UploadImageRequest;
import com.renladex.bike.api.volleyresponse.UploadFileResponse;

import java.io.File;
import java.util.Collections;

import rx.Observable;

/**
 * A text box with a count of the characters typed against the most it takes.
 */
public class CharacterEditext extends LinearLayout implements TextWatcher {
    private final EditText mEditText;
    private final TextView mTVCount;
    private int mMax = 140;

    public CharacterEditext(Context context) {
        this(context, null);
    }

    public CharacterEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP);
        mEditText.setMinLines(3);
        mEditText.addTextChangedListener(this);
        addView(mEditText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mTVCount = new TextView(context);
        mTVCount.setGravity(Gravity.END);
        addView(mTVCount, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Installs the default 140 filter and shows "0/140" before anything is typed.
        setMax(mMax);
    }

    /**
     * The most characters the box takes; longer text, typed or pasted, is cut off.
     */
    public void setMax(int max) {
        mMax = max;
        // Replaces any filters set earlier on the box.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        // Refreshes the counter at once; the filter only acts on new input, so text that is
        // already longer stays and is counted as it is.
        afterTextChanged(mEditText.getText());
    }

    public void setCount(int max) {
        setMax(max);
    }

    public EditText getEditext() {
        return mEditText;
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public String getInputedContent() {
        // Trimmed, so its length can be less than the count shown.
        return mEditText.getText().toString().trim();
    }

    /**
     * Uploads a picture that goes with the text; the reply carries its address.
     */
    public Observable<UploadFileResponse> uploadFileAsync(String path) {
        UploadImageRequest request = new UploadImageRequest();
        request.UploadFile = new File(path);
        return ApiClient.requestUploadImage(request, Collections.singletonList(request.UploadFile));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts every character, spaces and line breaks included: "hi " shows "3/140".
        mTVCount.setText(s.length() + "/" + mMax);
    }
}
