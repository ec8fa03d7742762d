/*
 * Shows a bottom-anchored action menu for one downloaded task, offering rename, share, edit, media
 * info, delete and a jump to the task's source page. The host activity and task arrive only
 * through the secondary constructor. If the framework recreates the fragment without them,
 * onCreate closes it and onViewCreated attaches no click listeners. onClick picks an action from
 * the clicked view's id, starts the matching dialog or helper on the host activity's fragment
 * manager, and then dismisses the menu.
 */
package app.ui.media

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.callback.ClickAction
import app.dialog.ConfirmDialogFragment
import app.dialog.RenameDialogFragment
import app.dialog.VideoInfoDialogFragment
import app.media3.MediaInfo2
import androidx.databinding.DataBindingUtil
import app.player.bridge.ActivityContext
import app.tls.AppHelper
import app.ui.action.ClickActionHandler
import app.ui.binding.ActionItemsBindingBase
import app.ui.callback.DispatchCallback
import app.ui.list.MultiAction
import app.util.ClipboardUtils
import app.util.FileUtils
import app.util.splitExtension
import app.util3.AppHelpers
import com.synerix.android.downloader.db.task.NovaTask
import com.bumptech.glide.AppUtils
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.main.WebMainActivity

class DownloadedVideoMenuDialog() : DialogFragment(), View.OnClickListener {
    lateinit var postActivity: androidx.appcompat.app.AppCompatActivity
    lateinit var task: NovaTask

    /**
     * Only this constructor fills the lateinit fields; the framework rebuilds fragments through
     * the no-arg constructor, which leaves task unset.
     */
    constructor(postActivity: androidx.appcompat.app.AppCompatActivity, task: NovaTask) : this() {
        this.postActivity = postActivity
        this.task = task
    }

    /**
     * Assigned in onCreateView, so it is ready by the time onViewCreated reads it.
     */
    lateinit var binding: ActionItemsBindingBase

    /**
     * A null view gives a null id, which matches no branch, so the menu is only dismissed.
     */
    override fun onClick(view: View?) {
        val action = view?.id
        when (action) {
            R.id.first_action -> {
                AppUtils.logEvent("vp_4_2_1_dled_vid_menu_rename_click")
                // Only the first element of the split is offered for editing, while the whole pair
                // is handed to MenuActionHandler.
                val splits = task.name.splitExtension()
                val name = splits.first
                RenameDialogFragment().apply {
                    confirmCallback = MenuActionHandler(name, this@DownloadedVideoMenuDialog, splits, 0)::onText
                    cancelCallback = ClickAction(8)
                    arguments = Bundle().apply {
                        putString("video_name", name)
                    }
                }.show(postActivity.supportFragmentManager, "RenameDialog")
            }
            R.id.second_action -> {
                AppUtils.logEvent("vp_4_2_1_dled_vid_menu_share_click")
                val onBack = DispatchCallback(1, this)
                // An incomplete task skips the async file step and reports false straight to the
                // callback.
                if (!task.isComplete) {
                    onBack.handle(false)
                } else {
                    FileUtils.runAsync(postActivity, task.localUri, ClickActionHandler(postActivity, 2, onBack))
                }
            }
            R.id.third_action -> {
                AppUtils.logEvent("vp_4_2_1_dled_vid_menu_edit_click")

                // The isAdded check ensures `activity` is still attached before the store page is
                // opened with it.
                if (isAdded) {
                    var parent = view?.context

                    if (parent != null) {
                        val packageName = "com.example.videoeditor"

                        val url = "https://play.google.com/store/apps/details?id=$packageName"

                        AppHelper.openUrl(activity, url)
                    }
                }

            }
            R.id.fourth_action -> {
                AppUtils.logEvent("vp_4_2_1_dled_vid_menu_info_click")

                val dlg = VideoInfoDialogFragment()
                // only file types 1 and 3 carry over, anything else becomes 0
                val mediaType = when (task.fileType) {
                    1 -> 1
                    3 -> 3
                    else -> 0
                }
                dlg.videoInfo = MediaInfo2().apply {
                    this.mediaType = mediaType
                    displayName = task.name
                    dataModify = task.lastModifiedTime.toString()
                    // Scales duration by 1000 into milliseconds, so a value of 12 becomes 12000.
                    durationMs = (task.duration * 1000L).toLong()
                    size = task.totalSize
                    // A null local URI is stored as an empty path rather than null.
                    localPathString = task.localUri ?: ""
                }

                dlg.show(postActivity.supportFragmentManager, "MediaInfoDialog")
            }
            R.id.fifth_action -> {
                AppUtils.logEvent("vp_4_2_1_dled_vid_menu_delete_click")
                val d = ConfirmDialogFragment()
                // Nothing is deleted here; the delete runs only if the user confirms in the
                // dialog.
                d.onConfirmCallback = MultiAction(6, this)
                d.onCancelCallback = ClickAction(9)
                d.show(postActivity.supportFragmentManager, "ConfirmDialog")
            }
            R.id.sixth_action -> {
                AppUtils.logEvent("vp_4_2_1_dled_vid_menu_gotoweb_click")

                val flags = WebMainActivity.DEFAULT_FLAG
                // view is non-null here because its id matched this branch.
                AppHelpers.openWebUrl(view!!.context, "downloaded_list", task.fromUrl)
            }
        }

        // The dismiss call can throw, for instance after the host has saved its state, so the
        // failure is passed to wrapFailure instead of crashing the click.
        try {
            dismiss()
        } catch (ex: Throwable) {
            AppHelper.wrapFailure(ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomMenuDialog)
        // Android recreates the menu without its task (after a configuration change or process
        // death): the recreated menu closes, as MediaActionDialog does without its listener.
        if (!::task.isInitialized) {
            // Turning off showsDialog stops the recreated instance from creating and showing its
            // own dialog window before it is removed.
            showsDialog = false
            dismissAllowingStateLoss()
        }

        AppUtils.logEvent("vp_4_2_1_dled_vid_menu_show")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_item_task_action, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set in onStart because the dialog window exists by then;
        // reassigning attributes applies the light dim, full width and bottom gravity.
        dialog?.window?.let {
            it.attributes?.let { lp ->
                lp.dimAmount = 0.2f

                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT

                lp.gravity = Gravity.BOTTOM

                it.attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a task, no listeners are attached, so the menu stays inert until it is
        // dismissed.
        if (!::task.isInitialized) return

        arrayOf(
            binding.firstAction,
            binding.fifthAction,
            binding.sixthAction,
            binding.thirdAction,
            binding.secondAction,
            binding.tvWebSite,
            binding.tvInfo,
        ).forEach {
            it.setOnClickListener(this)
        }

        binding.apply {
            // Info shows only for complete tasks; the website entry hides when fromUrl is null or
            // empty, since TextUtils.isEmpty treats both as empty.
            tvInfo.visibility = if (task.isComplete) View.VISIBLE else View.GONE
            tvWebSite.visibility = if (TextUtils.isEmpty(task.fromUrl)) View.GONE else View.VISIBLE
        }
    }
}
