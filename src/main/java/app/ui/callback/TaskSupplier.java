/*
 * Runs one of several deferred tasks chosen by kind, using three untyped slots and a url whose
 * meaning depends on that kind. Kind 0 only formats a log line about automatic download checks.
 * Kind 1 starts downloads for parsed results and then replaces the download-added bottom sheet.
 * Kinds 2 and up rename a media item through MediaOperator. Each branch casts the slots to the
 * types it needs, so a mismatch throws ClassCastException when invoke runs rather than at
 * construction.
 */
package app.ui.callback;

import app.web.ref.FragmentRef;

import app.AppHolder;
import app.data.MultiTypeHolder;
import app.download.ui.AddedDialog;
import app.download.ui.HintDialog;
import app.media2.MediaOperator;
import app.media3.MediaInfo2;
import app.settings.ActionRunner;
import app.ui.list.MultiAction;
import app.util.UrlMatchers;

import callbacks.TaskCallback;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ui.DialogUtils;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.synerix.android.downloader.NovaDownloader;
import com.synerix.android.vidma.player.App;

import free.video.downloader.converter.music.main.WebMainActivity;
import free.video.downloader.converter.music.view.activity.LinkActivity;
import free.video.downloader.converter.music.web.ui.WebFragment;

import parse.ParseInfo;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class TaskSupplier implements functions.Action0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final String url;
    public final Object extra;

    /**
     * Shortcut for the log task. Kind is fixed at 0, and the slots hold the two strings and the
     * activity that the message reads.
     */
    public TaskSupplier(String url, String first, String second, LinkActivity extra) {
        this.kind = 0;
        this.url = url;
        this.first = first;
        this.second = second;
        this.extra = extra;
    }
    /**
     * General form, in which kind must match the slot types. Kind 1 needs a FragmentRef, a
     * nullable ArrayList of ParseInfo and a WebMainActivity. Kind 2 and above need a Uri, a
     * MediaInfo2 and a MultiTypeHolder.
     */
    public TaskSupplier(Object first, Object second, String url, Object extra, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.url = url;
        this.extra = extra;
    }
    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object first = this.first;
        Object extra = this.extra;
        String url = this.url;
        Object second = this.second;
        switch (kind) {
            case 0:
                {
                    int code = LinkActivity.MAIN_ACTIVITY_CODE;
                    // The only branch that returns a String instead of Unit. siteType is read when
                    // invoke runs.
                    return "LinkActivityTT:: checkAutoDownload: clipUrl: " + url + ", checkUrl: " + (String) first + ", linkType: " + (String) second + ", type: " + ((LinkActivity) extra).siteType;
                }
            case 1:
                {
                    FragmentRef fragmentRef = (FragmentRef) first;
                    // The pending result is cleared before downloading, so the ref no longer
                    // points at this batch.
                    fragmentRef.pendingResult = null;
                    ArrayList list = (ArrayList) second;
                    if (list != null) {
                        for (ParseInfo info : (ArrayList<ParseInfo>) list) {
                            // Each parsed item is queued with its own merge-audio info. A null
                            // list skips downloading, but the added dialog is still shown.
                            NovaDownloader.INSTANCE.download(info, info.mergeAudioInfo);
                        }
                    }
                    ArrayList keywords = UrlMatchers.adultKeywords;
                    // For urls matching this watch-page pattern, any earlier hint is dismissed
                    // first. A new hint dialog is shown only if the fragment exists and has a
                    // context, and it is stored on the ref so later calls can dismiss it.
                    if (url != null && Pattern.compile("https?://(?:(?:www\\.|secure\\.|sp\\.)?nicovideo\\.jp/watch|nico\\.ms)/((?:[a-z]{2})?[0-9]+)").matcher(url).find()) {
                        fragmentRef.dismissHint();
                        Fragment fragment = (WebFragment) fragmentRef.fragment;
                        if (fragment != null) {
                            Context context = fragment.getContext();
                            if (context != null) {
                                HintDialog dialog = new HintDialog(context, null);
                                dialog.setMessage(context.getResources().getString(2132017636));
                                fragmentRef.hintDialog = dialog;
                                DialogUtils.showSafely(dialog);
                            }
                        }
                    }
                    // The dialog's name comes from the first parsed item. A null or empty list
                    // gives an empty name.
                    String name = list != null && !list.isEmpty() ? ((ParseInfo) list.get(0)).getName() : "";
                    BottomSheetDialogFragment existingDialog = (AddedDialog) fragmentRef.addedDialog;
                    // Only one added dialog is kept at a time. The previous one is dismissed
                    // before the new one replaces it in fragmentRef.
                    if (existingDialog != null) {
                        existingDialog.dismiss();
                    }

                    AddedDialog addedDialog = new AddedDialog(name);

                    addedDialog.onDismissCallback = new TaskCallback(fragmentRef, 1);

                    FragmentActivity activity = (WebMainActivity) extra;
                    addedDialog.onShowCallback = new MultiAction(8, activity);

                    addedDialog.onCloseCallback = new ActionRunner(activity, 13, addedDialog);

                    // Stored before show so that the next run of this task can find and dismiss
                    // it.
                    fragmentRef.addedDialog = addedDialog;
                    addedDialog.show(activity.getSupportFragmentManager(), "AddedTaskDialog");
                    return unit;
                }
            case 2:
                {
                    App instance = App.instance;
                    App app = AppHolder.getApp();
                    String localPath = ((MediaInfo2) second).getLocalPath();
                    MultiTypeHolder holder = (MultiTypeHolder) extra;
                    // Case 2 and the default case run identical code. The url is passed through as
                    // the fourth argument.
                    MediaOperator.Companion.renameMedia(app, (Uri) first, localPath, url, holder);
                    return unit;
                }
            default:
                {
                    App instance = App.instance;
                    App app = AppHolder.getApp();
                    String localPath = ((MediaInfo2) second).getLocalPath();
                    MultiTypeHolder holder = (MultiTypeHolder) extra;
                    MediaOperator.Companion.renameMedia(app, (Uri) first, localPath, url, holder);
                    return unit;
                }
        }
    }
}
