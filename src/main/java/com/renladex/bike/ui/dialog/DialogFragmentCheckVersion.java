/*
 * Shows a dialog that cannot be cancelled, announcing a new app version and its release notes, and
 * runs the update from it. The version arrives through instance() in the arguments, is read in
 * onCreate, and fills the title and log in onCreateView. Pressing update installs an apk already
 * downloaded for that version or starts a download through CheckUpdate. From onCreate until
 * dismissal the fragment follows the download through EventBus events: it moves a progress bar,
 * closes on success, and offers a retry on failure.
 */
package com.renladex.bike.ui.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.event.DownloadApkFailedEvent;
import com.renladex.bike.event.ProgressEvent;
import com.renladex.bike.service.CheckUpdate;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;

public class DialogFragmentCheckVersion extends DialogFragment implements View.OnClickListener {

    private static final String BUNDLE_KEY_VERSION = "version";
    private TextView mTVUpdate;
    private TextView text_log;
    private TextView text_title;
    private VersionResponse.Version version;
    private RoundCornerProgressBar progress_bar;
    private ViewSwitcher view_switcher;
    private boolean downloadFailed = false;

    static {
        ELibrary.getLibrary().i1("NjY5");
    }

    /**
     * The version travels in the arguments Bundle as a Parcelable, and it is restored when the
     * fragment is recreated.
     */
    public static DialogFragmentCheckVersion instance(VersionResponse.Version version) {
        DialogFragmentCheckVersion fragment = new DialogFragmentCheckVersion();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_KEY_VERSION, version);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is set only when the fragment is built through instance(). Creating it
        // with the bare constructor leaves no arguments to read here.
        version = getArguments().getParcelable(BUNDLE_KEY_VERSION);
        // Paired with unregister in onDismiss, so download events reach the fragment for as long
        // as the dialog is up.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With both disabled, neither back nor a touch outside closes the dialog. It closes
        // through the dismiss() calls after an immediate install or after a successful download.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_check_version, container, false);
        view_switcher = (ViewSwitcher) view.findViewById(R.id.view_switcher);
        text_title = (TextView) view.findViewById(R.id.text_title);
        text_log = (TextView) view.findViewById(R.id.text_log);
        mTVUpdate = (TextView) view.findViewById(R.id.tvUpdate);
        mTVUpdate.setOnClickListener(this);
        progress_bar = (RoundCornerProgressBar) view.findViewById(R.id.progress_bar);
        // version.code is formatted into the check_version_title string.
        text_title.setText(getString(R.string.check_version_title, version.code));
        text_log.setText(version.description);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUpdate:
                // Child 1 of the switcher is shown as soon as update is pressed. A failure event
                // switches back to child 0.
                view_switcher.setDisplayedChild(1);
                // An apk of this version already downloaded is installed; otherwise it is fetched.
                if (CheckUpdate.isApkAlreadyLoaded(version.code, getContext())) {
                    CheckUpdate.update(getContext());
                    dismiss();
                } else {
                    CheckUpdate.showLoadingDialog(getContext(), version);
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
    }

    /**
     * onEventMainThread handlers are delivered on the main thread, so the progress bar can be
     * updated here directly. Statuses other than successful and running are ignored.
     */
    public void onEventMainThread(ProgressEvent event) {
        if (DownloadManager.STATUS_SUCCESSFUL == event.status) {
            dismiss();
        } else if (DownloadManager.STATUS_RUNNING == event.status) {
            // event.size is passed straight through as the bar's progress value.
            progress_bar.setProgress(event.size);
        }
    }

    /**
     * Relabels the button as retry and returns to child 0. Pressing it again runs the update path
     * in onClick a second time.
     */
    public void onEventMainThread(DownloadApkFailedEvent event) {
        mTVUpdate.setText(R.string.retry);
        downloadFailed = true;
        view_switcher.setDisplayedChild(0);
        Toast.makeText(getContext(), R.string.download_apk_failed, Toast.LENGTH_SHORT).show();
    }
}
