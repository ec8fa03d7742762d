/*
 * Handles clicks on the link screen. A single listener class serves four buttons, and kind decides
 * whether a click clears the link field, leaves through a view intent, opens the download history
 * or logs a guide-shown analytics event. Each instance holds the activity it acts on and reads
 * that activity's fields when the click happens, so it sees the current state rather than the
 * state at construction.
 */
package app.ui.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.service.adapter.ServiceAdapter;
import app.tls.AppHelper;
import app.util.AnalyticsLogger;

import app.ui.binding.BaseEditorBinding;

import free.video.downloader.converter.music.downloading.DownloadingActivity;
import free.video.downloader.converter.music.view.activity.LinkActivity;

import java.util.HashMap;

public final class LinkClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0, 1 and 2 pick their own branches, and any other value falls
     * to the analytics branch.
     */
    public final int kind;
    public final LinkActivity activity;

    public LinkClickListener(LinkActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LinkActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    int code = LinkActivity.MAIN_ACTIVITY_CODE;
                    // The binding is read from the activity on each click and may still be null,
                    // in which case the click does nothing.
                    BaseEditorBinding binding = activity.binding;
                    if (binding == null) {
                        return;
                    }
                    TextView textView = binding.linkInput;
                    if (textView != null) {
                        textView.setText("");
                        return;
                    }
                    return;
                }
            case 1:
                {
                    int code = LinkActivity.MAIN_ACTIVITY_CODE;
                    activity.getClass();
                    try {
                        // The intent is only sent when the activity has a shortcut source. Either
                        // way, the activity is finished below.
                        if (activity.shortcutSource != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("shotcut://music_search?redirect=download_history"));
                            intent.addFlags(67108864);
                            intent.addFlags(268435456);
                            activity.startActivity(intent);
                        }
                    } catch (Throwable e) {
                        // Any failure from parsing the URI or starting the intent is handed to
                        // AppHelper and swallowed, so finish() below still runs.
                        AppHelper.wrapFailure(e);
                    }
                    activity.finish();
                    return;
                }
            case 2:
                {
                    int code = LinkActivity.MAIN_ACTIVITY_CODE;
                    int downloadingCode = DownloadingActivity.ACTIVITY_CODE;
                    // Opens history with "link" as both string arguments, plus false and 24.
                    // Unlike kind 1, the activity stays open.
                    ServiceAdapter.showDownloadHistory(activity, "link", "link", false, 24);
                    return;
                }
            default:
                {
                    int code = LinkActivity.MAIN_ACTIVITY_CODE;
                    activity.getClass();
                    HashMap customParams = AnalyticsLogger.customParams;
                    Bundle bundle = new Bundle();
                    // The event carries the activity's current site type under "site". A null
                    // siteType is stored as null in the bundle.
                    bundle.putString("site", activity.siteType);
                    AnalyticsLogger.logEvent(activity, "downloader_guide_show", bundle);
                    return;
                }
        }
    }
}
