/*
 * Binds FeedbackActivity's annotated view fields to views found by id in a source view, and clears
 * them on unbind. Utils.findRequiredViewAsType throws, naming the field, when an id is missing or
 * the view has another type. unbind nulls all eight fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class FeedbackActivity_ViewBinding<T extends com.renladex.bike.ui.FeedbackActivity> implements Unbinder {
    /**
     * Held until unbind and null afterwards; the null is how a repeated unbind is detected.
     */
    protected T target;

    static {
        ELibrary.getLibrary().i1("MzI0");
    }

    @UiThread
    public FeedbackActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each field is package-private in the activity, which lets this class in the same package
        // assign it directly; field names here must match the activity's.
        target.rg_report_reason = Utils.findRequiredViewAsType(source, R.id.rg_report_reason, "field 'rg_report_reason'", RadioGroup.class);
        target.etLable = Utils.findRequiredViewAsType(source, R.id.et_lable, "field 'etLable'", EditText.class);
        target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
        target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvCharacter'", TextView.class);
        target.tvBikeCode = Utils.findRequiredViewAsType(source, R.id.tv_bikecode, "field 'tvBikeCode'", TextView.class);
        target.tvexplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvexplain'", TextView.class);
        target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break, "field 'tvBreakTitle'", TextView.class);
        target.tvCustomServiceTel = Utils.findRequiredViewAsType(source, R.id.tv_custom_service_tel, "field 'tvCustomServiceTel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rg_report_reason = null;
        target.etLable = null;
        target.btnReport = null;
        target.tvCharacter = null;
        target.tvBikeCode = null;
        target.tvexplain = null;
        target.tvBreakTitle = null;
        target.tvCustomServiceTel = null;

        this.target = null;
    }
}
