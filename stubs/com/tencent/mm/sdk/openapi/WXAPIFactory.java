package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for WeChat's SDK (billing and share, not served): nothing is shared and nothing is paid.
 * sendReq accepts the request and WeChat answers "cancelled" (errCode -2) the way WeChat answers:
 * by starting the app's {@code <package>.wxapi.WXEntryActivity} (WXPayEntryActivity for a
 * payment), if the app declares it, whose handleIntent then delivers the answer. Only a test, from
 * this package under src/test, may set {@link #sErrCode} to 0 (success).
 */
public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

    static int sErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override public boolean registerApp(String appId) {
                return true;
            }

            @Override public boolean isWXAppInstalled() {
                return true;
            }

            @Override public boolean sendReq(BaseReq req) {
                String entry = context.getPackageName() + ".wxapi." + (req instanceof PayReq ? "WXPayEntryActivity" : "WXEntryActivity");
                Intent answer = new Intent().setClassName(context, entry)
                        .putExtra(EXTRA_ERR_CODE, sErrCode)
                        .putExtra(EXTRA_TRANSACTION, req.transaction)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (context.getPackageManager().resolveActivity(answer, 0) != null) {
                    context.startActivity(answer);
                }
                return true;
            }

            @Override public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? null : "用户取消";
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
