package com.renladex.bike.ui.bike;

import android.widget.Toast;

import com.edog.ELibrary;
import com.bratarel.loginlib.util.DebugLog;

import rx.functions.Action1;

/**
 * Submission failure handler: it logs and shows a long toast. Photos and
 * remark are kept, so the user can retry.
 */
class ApplyDrawbackActivity$2 implements Action1<Throwable> {
    final ApplyDrawbackActivity activity;

    static {
        ELibrary.getLibrary().i1("NTYz");
    }

    ApplyDrawbackActivity$2(ApplyDrawbackActivity applyDrawbackActivity) {
        this.activity = applyDrawbackActivity;
    }

    @Override
    public void call(Throwable throwable) {
        DebugLog.e(throwable.getMessage());
        this.activity.dismisLoading();
        Toast.makeText(ApplyDrawbackActivity.access$100(this.activity), "上传失败", Toast.LENGTH_LONG).show();
    }
}
