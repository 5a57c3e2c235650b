package com.renladex.bike.ui.bike;

import android.widget.Toast;

import com.edog.ELibrary;
import com.bratarel.loginlib.util.DebugLog;

import rx.functions.Action1;

/**
 * Submission failure handler: it logs and shows a long toast (1 is Toast.LENGTH_LONG). Photos and
 * remark are kept, so the user can retry.
 */
class ApplyDrawbackActivity$2 implements Action1<Throwable> {
    final ApplyDrawbackActivity this$0;

    static {
        ELibrary.getLibrary().i1("NTYz");
    }

    ApplyDrawbackActivity$2(ApplyDrawbackActivity applyDrawbackActivity) {
        this.this$0 = applyDrawbackActivity;
    }

    @Override
    public void call(Throwable throwable) {
        DebugLog.e(throwable.getMessage());
        this.this$0.dismisLoading();
        Toast.makeText(ApplyDrawbackActivity.access$100(this.this$0), "上传失败", 1).show();
    }
}
