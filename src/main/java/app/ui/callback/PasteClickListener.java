/*
 * Handles the paste and download buttons of the link screen. Both branches first log an analytics
 * event tagged with the activity's site type. They then take a link, from the clipboard for paste
 * or from the input field for download, and hand it with its extracted host to the activity's
 * parse task manager. Only the download branch falls back to the activity's own parseLink when
 * handleLink returns false.
 */
package app.ui.callback;

import android.os.Bundle;
import android.view.View;

import app.ixviren.LinkSource;
import app.util.AnalyticsLogger;
import app.util.ClipboardUtils;
import app.util.UrlMatchers;

import app.ui.binding.BaseEditorBinding;

import free.video.downloader.converter.music.view.activity.LinkActivity;

import java.util.HashMap;

public final class PasteClickListener implements View.OnClickListener {
    public final int kind;
    public final LinkActivity activity;
    /**
     * Supplied at construction. Paste writes its linkInput and download reads it.
     */
    public final BaseEditorBinding binding;

    public PasteClickListener(LinkActivity activity, BaseEditorBinding binding, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        BaseEditorBinding binding = this.binding;
        LinkActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    int code = LinkActivity.MAIN_ACTIVITY_CODE;
                    HashMap customParams = AnalyticsLogger.customParams;
                    Bundle bundle = new Bundle();
                    bundle.putString("site", activity.siteType);
                    AnalyticsLogger.logAnalyticsEvent(activity, "downloader_click_paste_link", bundle);
                    String clipboardText = ClipboardUtils.getClipboardText(activity);
                    // A null clipboard text leaves the field and parsing untouched. Otherwise the
                    // field is filled before parsing starts, so it shows the text being handled.
                    if (clipboardText != null) {
                        binding.linkInput.setText(clipboardText);
                        String host = UrlMatchers.extractHost(clipboardText);
                        LinkSource source = LinkSource.LINK;
                        // The boolean result is ignored here, so paste never calls parseLink
                        // itself.
                        activity.parseTaskManager.handleLink(clipboardText, host);
                    }
                    return;
                }
            default:
                {
                    int code = LinkActivity.MAIN_ACTIVITY_CODE;
                    HashMap customParams = AnalyticsLogger.customParams;
                    Bundle bundle = new Bundle();
                    bundle.putString("site", activity.siteType);
                    AnalyticsLogger.logAnalyticsEvent(activity, "downloader_click_download", bundle);
                    String query = String.valueOf(binding.linkInput.getText());
                    // Empty input still logs the click, but starts no parsing.
                    if (query.length() > 0) {
                        String host = UrlMatchers.extractHost(query);
                        LinkSource source = LinkSource.LINK;
                        boolean isJumped = activity.parseTaskManager.handleLink(query, host);
                        // When handleLink returns false, the activity's parseLink runs on the same
                        // text with false as its second argument.
                        if (!isJumped) {
                            activity.parseLink(query, false);
                        }
                    }
                    return;
                }
        }
    }
}
