/*
 * One listener class serves three subtitle controls, chosen by type. Type 0 toggles the track
 * drop-down, type 1 adds 100 ms to the offset, and any other value subtracts 100 ms. The popup is
 * built once and stored in viewModel.popup, so later clicks reuse it.
 * SubtitleViewHandler.hidePopup closes the popup and resets the arrow icon. Offset clicks change
 * viewModel.offsetMs, redraw tvOffset and log an event; the offset reaches the listener only when
 * the handler is dismissed.
 */
package app.subtitle

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.*
import com.synerix.android.vidma.player.R
import display.ViewUtils
import app.settings.SettingItemAdapter

class SubtitleOptionClickListener(
    private val viewModel: SubtitleViewHandler,
    private val binding: SubtitleBinding,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            type == 0 -> {
                val view = binding.tvSubtitle
                val showList = viewModel.tracks
                // A click while the popup is showing closes it instead of opening it.
                if (viewModel.popup?.isShowing == true) {
                    viewModel.hidePopup()
                } else {
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        view.context.resources?.getDrawable(R.drawable.ic_drop_down),
                        null
                    )
                    // An existing popup is reused. The run block builds a new one only when
                    // viewModel.popup is null, and the adapter is filled from the tracks list at
                    // that point.
                    viewModel.popup?.showAsDropDown(view) ?: run {
                        val popupContent =
                            LayoutInflater.from(view.context).inflate(R.layout.subtitle_popwindow_layout, null)
                        val recyclerView =
                            popupContent.findViewById<RecyclerView>(R.id.recycler_list)
                        val manageButton = popupContent.findViewById<View>(R.id.subtitle_popwindow_layout_single_view)
                        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                        val adapter = SettingItemAdapter(5, viewModel)
                        adapter.replaceItems(showList)
                        recyclerView.adapter = adapter
                        manageButton?.setOnClickListener(
                            CcClickListener(
                                viewModel,
                                1
                            )
                        )
                        // The popup height is the larger of ViewUtils.getMaxWidth() and the screen
                        // width, integer-divided by three. For example, max(0, 1080) / 3 = 360 px.
                        val maxWidth =
                            Math.max(ViewUtils.getMaxWidth(), Resources.getSystem().displayMetrics.widthPixels)/3
                        // A result of 0, for example when both widths are under 3 px, falls back
                        // to wrap content.
                        val mMaxHeight = if (maxWidth == 0) WindowManager.LayoutParams.WRAP_CONTENT else maxWidth
                        // The popup width matches the anchor once the anchor is laid out, and is
                        // wrap content before that.
                        val newPopup = PopupWindow(
                            popupContent,
                            if (view.width > 0) view.width else WindowManager.LayoutParams.WRAP_CONTENT,
                            mMaxHeight
                        )
                        viewModel.popup = newPopup
                        newPopup.showAsDropDown(view)
                    }
                }
            }
            type == 1 -> {
                // Example: an offset of 0 becomes 100 and shows as "0.1s".
                viewModel.offsetMs = viewModel.offsetMs + 100
                binding.tvOffset.setText(viewModel.formatOffset())
                com.bumptech.glide.AppUtils.logEvent("vp_2_2_videoplayer_func_cc_sync")
            }
            else -> {
                viewModel.offsetMs = viewModel.offsetMs - 100
                binding.tvOffset.setText(viewModel.formatOffset())
                com.bumptech.glide.AppUtils.logEvent("vp_2_2_videoplayer_func_cc_sync")
            }
        }
    }
}
