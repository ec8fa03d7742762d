/*
 * Lets the user pick phone storage or the SD card as the save location and hands the pick to a
 * listener on confirm. The layout is set in init, but finding the views, restoring the saved
 * choice and attaching click listeners all happen in onStart, so each start discards any
 * unconfirmed change. Tapping either option only updates selectedSite and redraws the marks.
 * Confirm logs analytics and passes the value to onSiteSelected without dismissing the dialog
 * itself.
 */
package app.ui.media

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.activity.ActivityUtils
import app.analytics2.AnalyticsLogger
import app.storage.StorageAccess
import free.video.downloader.converter.music.R

class StorageChoiceDialog(context: Context, private val listener: SiteSelectionListener) :
    Dialog(context, R.style.DialogTheme),
    View.OnClickListener {
    /**
     * Holds either "PHONE" or "sdcard". updateSiteSelection treats any value other than "sdcard"
     * as phone.
     */
    private var selectedSite = "PHONE"
    private val showExtraTip = true
    /**
     * Fixed to "before_download", so the when blocks below always take that branch. Likewise,
     * showExtraTip is always true.
     */
    private val openFrom = "before_download"

    private lateinit var confirmView: AppCompatTextView
    private lateinit var choosePhoneView: AppCompatImageView
    private lateinit var chooseSDView: AppCompatImageView
    private lateinit var selectedPhoneView: AppCompatImageView
    private lateinit var selectedSDView: AppCompatImageView

    init {
        setContentView(R.layout.storage_choice_dialog)
    }

    fun showDialog() {
        // Calling showDialog while the dialog is already showing does nothing, and no events are
        // logged.
        if (!isShowing) {
            // With openFrom as set, this logs show_download_ago_store_dialog and then
            // display_choose_folder_dialog. The second event sits inside the let, so it is logged
            // only when a name matched.
            when (openFrom) {
                "setting_page" -> "click_site_store_dialog"
                "before_download" -> "show_download_ago_store_dialog"
                else -> null
            }?.let { eventName ->
                AnalyticsLogger.logEvent(null, eventName)
                AnalyticsLogger.logEvent(null, "display_choose_folder_dialog")
            }
            ActivityUtils.show(this)
        }
    }

    /**
     * Must run after onStart has looked up the views, since the lateinit image views are used
     * directly.
     */
    private fun updateSiteSelection() {
        if (selectedSite == "sdcard") {
            selectedPhoneView.visibility = View.GONE
            selectedSDView.visibility = View.VISIBLE
            chooseSDView.setImageResource(R.drawable.choose_sd_selected)
            choosePhoneView.setImageResource(R.drawable.choose_phone_unselected)
        } else {
            selectedPhoneView.visibility = View.VISIBLE
            selectedSDView.visibility = View.GONE
            chooseSDView.setImageResource(R.drawable.choose_sd_unselected)
            choosePhoneView.setImageResource(R.drawable.choose_phone_selected)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirm -> {
                // Both events carry the current selection under "site". For openFrom as set, the
                // first event is click_show_download_ago_store_dialog.
                when (openFrom) {
                    "setting_page" -> "click_site_store"
                    "before_download" -> "click_show_download_ago_store_dialog"
                    else -> null
                }?.also { eventName ->
                    val args = Bundle().apply {
                        putString("site", selectedSite)
                    }
                    AnalyticsLogger.logEvent(args, eventName)
                    AnalyticsLogger.logEvent(
                        Bundle().apply {
                            putString("site", selectedSite)
                        },
                        "user_choose_save_state"
                    )
                }
                // The listener is called whether or not an event name matched, and closing the
                // dialog is left to it.
                listener.onSiteSelected(selectedSite)
            }
            // Tapping the option that is already selected is ignored, so nothing is redrawn.
            R.id.chooseExternalSd -> if (selectedSite != "sdcard") {
                selectedSite = "sdcard"
                updateSiteSelection()
            }
            R.id.choosePhone -> if (selectedSite != "PHONE") {
                selectedSite = "PHONE"
                updateSiteSelection()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A null saved state falls back to "PHONE". The restored value overwrites whatever was
        // picked before the dialog was last stopped.
        selectedSite = StorageAccess.getSaveState() ?: "PHONE"
        confirmView = findViewById(R.id.confirm)
        choosePhoneView = findViewById(R.id.choosePhone)
        chooseSDView = findViewById(R.id.chooseExternalSd)
        selectedPhoneView = findViewById(R.id.mark_on_phone_selected)
        selectedSDView = findViewById(R.id.mark_on_sd_selected)
        // Because showExtraTip is true, the tip is made visible on every start and is never hidden
        // here.
        if (showExtraTip) {
            findViewById<AppCompatTextView>(R.id.choice_tip).visibility = View.VISIBLE
        }
        updateSiteSelection()
        choosePhoneView.setOnClickListener(this)
        chooseSDView.setOnClickListener(this)
        confirmView.setOnClickListener(this)
    }
}
