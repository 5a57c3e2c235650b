/*
 * Shows short messages as a custom toast raised 64 dp above the bottom of the screen. All calls
 * share one static Toast: the first non-empty message inflates it through makeCustomToast, and
 * later messages only swap the text in that same view before showing it again. Null or empty text
 * is ignored, and resource ids are resolved through the application context.
 */
package com.bratarel.loginlib.util;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;

public class ToastUtil {

    public static void showToast(CharSequence text) {
        if(!TextUtils.isEmpty(text)){
            Context context = MainApplication.getApplication();
            // Reusing one toast makes a new message replace the one on screen instead of queuing
            // behind it. The first toast is created LONG, while reuses are set to SHORT.
            if(toast == null){
                toast = makeCustomToast(context, R.layout.normal_toast, R.id.llloginsdk_toast_text, text);
            }
            else{
                TextView textView = (TextView) toast.getView().findViewById(R.id.llloginsdk_toast_text);
                textView.setText(text);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    public static void showToast(@StringRes int resId){
        Context app = MainApplication.getApplication();
        showToast(app.getString(resId));
    }

    /**
     * Delegates unchanged to showToast(int).
     */
    public static void showToastTR(@StringRes int resId) {
        showToast(resId);
    }

    // Single toast instance reused across calls
    private static Toast toast;

    /**
     * Inflates with a null parent, since a toast view has no container; the 64 dp offset is
     * converted to pixels for the current density.
     */
    private static Toast makeCustomToast(Context context,@LayoutRes int layoutId,@IdRes int textId, CharSequence text) {
        View view = LayoutInflater.from(context).inflate(layoutId,null);
        TextView textView = (TextView) view.findViewById(textId);
        textView.setText(text);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DimenUtil.dpToPx(context, 64.0F));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        return toast;
    }


}
