/*
 * Lets the user pick one parsed media item from a bottom sheet, rename it, and start or open its
 * download. onViewCreated builds the adapter with a default selection, wires clicks, and observes
 * NovaDownloader.updateAllData. Later lists arriving through setData/showData replace the adapter
 * items while keeping the previous selection by source URL. The download button passes the
 * selected item to startDownload, which does one of three things: hands it to the listener, opens
 * a finished file through FileUtils.runAsync and ParserCallback, or shows a "downloading" toast.
 */
package app.download.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsHolder
import app.dialog.RenameDialogFragment
import androidx.databinding.DataBindingUtil
import app.settings.SettingItemAdapter
import app.ui.binding.MainContentBinding
import app.ui.callback.DispatchCallback
import app.ui.callback.LogFlagSupplier
import app.ui.callback.ObserverCallback
import app.util.FileUtils
import app.web.LoadState
import app.web.WebTaskRunner
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import com.bumptech.glide.AppUtils
import free.video.downloader.converter.music.R
import merge.MergeState
import parse.ParseInfo
import rename.RenameCallback
import utils.AppUtils as SelectionUtils
import views.ClickUtils

class MediaSelectDialog(
    activity: Activity, listener: ListUpdater?,
    dataList: List<ParseInfo>, localUri: String?, canDownload: Boolean,
    val from: String
) : BaseBottomSheetDialog(activity, listener, dataList, localUri, canDownload, false), View.OnClickListener {
    /**
     * Caps the list at 3.5 rows of 64dp. At density 2, one row is (128 + 0.5).toInt() = 128 px, so
     * the cap is 448 px.
     */
    val maxHeightRatio = 3.5f
    var binding: MainContentBinding? = null
    var adapter: SettingItemAdapter? = null
    override fun showData(
        parserType: LoadState,
        dataList: Collection<ParseInfo>,
        canDownload: Boolean
    ) {
        AnalyticsHolder.eventBus.logLazily(WebTaskRunner(parserType, dataList, canDownload))
        this.dataList = dataList.toList()
        val binding = binding
        // The header model is set only while empty, so later lists keep the item that was shown
        // first.
        if (binding?.viewModel == null) {
            binding?.viewModel = this.dataList.firstOrNull()
        }
        // Before onViewCreated the adapter is null, so only dataList is stored; onViewCreated
        // later builds the adapter from it.
        if (adapter != null) {
            val currentItems = ArrayList<ParseInfo>().apply {
                addAll(this@MediaSelectDialog.dataList)
            }
            val oldSelectItem = (adapter!!.items as List<ParseInfo>).find { it.isSelected }
            // Reselects the previously selected item by its source URL. If nothing was selected,
            // or selectByUrl reports failure, the default item is selected instead.
            if (oldSelectItem == null || !SelectionUtils.selectByUrl(oldSelectItem.sourceUrl, currentItems)) {
                SelectionUtils.selectDefaultItem(currentItems, true)
            }
            adapter!!.items = currentItems
            adapter!!.notifyDataSetChanged()
        }
        setLoading(canDownload)
    }

    fun startDownload(parseInfo: ParseInfo?) {
        parseInfo?.run {
            // Looks for an existing task with the same source URL. If there is none, the item and
            // the full list go to the listener, the sheet closes, and the method returns.
            val downloadTask: NovaTask = NovaDownloader
                .allTaskList.find {
                    it.sourceUrl == parseInfo.sourceUrl
                }
                ?: run {
                    listener?.bindItems(parseInfo, dataList)
                    dismissSafely()
                    return
                }
            val mergeStatus = downloadTask.mergeStatus
            AnalyticsHolder.eventBus.logLazily(StatusLogMessage(mergeStatus, 0))
            // A fully merged task is opened via FileUtils.runAsync with ParserCallback kind 0. If
            // hostActivity is already null, the method returns silently.
            if (mergeStatus == MergeState.ALL_COMPLETE) {
                val appCompatActivity = hostActivity ?: return
                FileUtils.runAsync(appCompatActivity, downloadTask.localUri, ParserCallback(this@MediaSelectDialog, parseInfo, appCompatActivity, downloadTask, 0))
                return
            }
            // Any other merge state means the task is still in progress, so only a toast is shown.
            val toast =
                Toast.makeText(hostActivity, R.string.vidma_toast_downloading, Toast.LENGTH_SHORT)
            toast.show()
        } ?: return
    }

    /**
     * true shows the list and stops the loading animation; false hides the list and plays the
     * animation.
     */
    fun setLoading(canDownload: Boolean) {
        AnalyticsHolder.eventBus.logLazily(LogFlagSupplier(canDownload, 7))
        if (canDownload) {
            binding?.listContainer?.visibility = View.VISIBLE
            binding?.animation?.cancelAnimation()
        } else {
            binding?.animation?.playAnimation()
            binding?.listContainer?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismissSafely()
            }
            R.id.tv_modify_name -> {
                AppUtils.logEvent("vp_4_1_web_dl_popup_rename_tap")
                // Returns early if either the binding or its model is null. The name is split into
                // two parts; both go to RenameCallback kind 2, and the first part prefills the
                // dialog through the "video_name" argument.
                val dialog = Pair(binding ?: return, binding?.viewModel ?: return).run {
                    first.viewModel?.let { data ->
                        val (first, second) = FileUtils.splitFileName(data.name)
                        RenameDialogFragment().apply {
                            this.confirmCallback = RenameCallback(first, this@MediaSelectDialog, second, 2)
                            arguments = Bundle().apply {
                                putString("video_name", first)
                            }
                        }
                    }
                }
                // Uses the activity's support FragmentManager when the host is an
                // AppCompatActivity, and this fragment's childFragmentManager otherwise.
                dialog?.show(when (val host = hostActivity) {
                    is AppCompatActivity -> host.supportFragmentManager
                    else -> childFragmentManager
                }, "RenameDialog")
            }
            R.id.tv_download -> {
                AppUtils.logEventWithBuilder("vp_4_1_web_dl_popup_download", DispatchCallback(3, this))
                // Takes the last selected item. If nothing is selected, the click does nothing and
                // the sheet stays open.
                val data = (adapter?.items as List<ParseInfo>?)?.lastOrNull { it.isSelected } ?: return
                startDownload(data)
                dismissSafely()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<MainContentBinding>(inflater, 2131624024, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the animation so it does not keep running after the view is gone.
        binding?.animation?.cancelAnimation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppUtils.logEvent("vp_4_1_web_dl_popup_close")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.viewModel = dataList.firstOrNull()
        setLoading(canDownload)
        // The default selection is made on dataList before those items are handed to the adapter.
        SelectionUtils.selectDefaultItem(dataList, true)
        adapter = SettingItemAdapter(this, 1)
        adapter!!.replaceItems(dataList)
        context?.let { ctx ->
            binding?.recyclerView?.maxHeight = (maxHeightRatio * (64.0f * ctx.resources.displayMetrics.density + 0.5f).toInt()).toInt()
            binding?.listContainer?.setBackgroundResource(R.drawable.listview_media_list_background)
            binding?.animation?.setAnimation("anim_refresh_light.json")
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        binding?.container?.let { ClickUtils.setClickListener(it, this) }
        binding?.thumbnail?.let { ClickUtils.setClickListener(it, this) }
        binding?.name?.let { ClickUtils.setClickListener(it, this) }
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        NovaDownloader.updateAllData.observe(this.viewLifecycleOwner, ObserverCallback(2, this))
        context?.let { ctx ->
            val params = binding?.container?.layoutParams as ViewGroup.MarginLayoutParams
            // 24dp rounded to pixels; at density 2 that is (48 + 0.5).toInt() = 48.
            params.bottomMargin = (ctx.resources.displayMetrics.density * 24f + 0.5f).toInt()
            binding?.container?.layoutParams = params
        }
    }
}
