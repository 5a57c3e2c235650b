package com.renladex.bike.ui.version;

import com.bratarel.loginlib.ui.BaseActivity;
import com.bratarel.loginlib.util.ToastUtil;
import com.renladex.bike.R;

/**
 * A check the user asked for: the loading overlay while it runs, and a word when the app is
 * already the latest.
 */
public class CheckVersionWithLoading extends CheckVersion {

    public CheckVersionWithLoading(BaseActivity activity) {
        super(activity);
    }

    @Override
    void startCheck() {
        getActivity().showLoadingDialog(getActivity());
    }

    @Override
    void successCheck() {
        getActivity().dismisLoading();
    }

    @Override
    void failedCheck() {
        getActivity().dismisLoading();
    }

    @Override
    void alreadyLatestVersion() {
        ToastUtil.showToast(R.string.home_latest_version);
    }
}
