/*
 * Bottom navigation bar with five tabs, each wired to its own click listener index 0 to 4, and
 * restyled from the current theme. refreshNavBar updates visibility on every call, but reapplies
 * the tab background colour and the selected tab's icon only when the theme id differs from the
 * last one applied. applySelType records the selected tab and sets that tab's top icon through
 * setTabIcon. Because selectedNavId starts as "ID_CLASSICS", the refresh run from init changes no
 * colours or icons when the theme is that one or missing.
 */
package com.synerix.android.vidma.player.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.VideoInfoBinding
import app.home.ui.PlayerControlClickListener
import app.media2.GlobalConfig
import com.synerix.android.appcontext.AppContextHolder
import app.theme.ThemeHelper
import java.io.File

class NavBarLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * May be null. refreshNavBar and applySelType then return at once, and init attaches no
     * listeners.
     */
    private val binding: VideoInfoBinding? =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            2131624104,
            this,
            true
        )

    // -1 means no tab has been selected yet
    private var selType = -1

    /**
     * Id of the theme whose colours and icon were last applied. Comparing against it is what makes
     * a refresh cheap when the theme is unchanged.
     */
    private var selectedNavId = "ID_CLASSICS"

    init {
        if (binding != null) {
            binding.detailLayout.setOnClickListener(PlayerControlClickListener(0))
            binding.footerLayout.setOnClickListener(PlayerControlClickListener(1))
            binding.actionLayout.setOnClickListener(PlayerControlClickListener(2))
            binding.headerLayout.setOnClickListener(PlayerControlClickListener(3))
            binding.bodyLayout.setOnClickListener(PlayerControlClickListener(4))
        }
        refreshNavBar(null)
    }

    fun refreshNavBar(callback: (() -> Unit)?) {
        binding ?: return
        // A null flag counts as unsupported. This only ever shows the header tab and never hides
        // it.
        if (GlobalConfig.discoverSupported == true) {
            binding.headerLayout?.visibility = View.VISIBLE
        }
        // With no tab selected yet (selType -1), the thumbnail follows isHomeTabHidden alone.
        // Selecting tab 2 always hides it.
        val show = selType != 2 && GlobalConfig.isHomeTabHidden
        binding.thumbnailImage?.visibility = if (show) View.VISIBLE else View.GONE

        val currentNavId = ThemeHelper.themeLiveData.value?.id ?: "ID_CLASSICS"
        // Returns early when the theme id is unchanged, so the colour code below and the callback
        // run only after a theme switch.
        if (selectedNavId != currentNavId) {
            selectedNavId = currentNavId
            // Redraws the current tab's icon for the new theme. With selType still -1, no icon
            // branch matches.
            applySelType(selType)
        } else {
            return
        }

        // Starts from the resource colour and takes the theme's themeColor only when present. Any
        // exception while reading it keeps the default.
        var color = AppContextHolder.appContext!!.getColor(2131099836)
        runCatching {
            ThemeHelper.themeLiveData.value?.themeColor?.let { color = it }
        }

        // One square drawable instance is set as the background of all five tab layouts.
        val shape = GradientDrawable()
        shape.setColor(color)
        shape.cornerRadius = 0f
        binding.detailLayout.background = shape
        binding.footerLayout.background = shape
        binding.headerLayout.background = shape
        binding.actionLayout.background = shape
        binding.bodyLayout.background = shape
        callback?.invoke()
    }

    /**
     * Values outside 0 to 4 only update thumbnail visibility. Other tabs keep whatever icon they
     * had.
     */
    fun applySelType(type: Int) {
        binding ?: return
        this.selType = type

        val showExtraInfo = type != 2 && GlobalConfig.isHomeTabHidden
        val vis = if (showExtraInfo) View.VISIBLE else View.GONE
        binding.thumbnailImage?.visibility = vis

        when (selType) {
            2 -> {
                setTabIcon(binding.tvDiscover, 2131231203)
            }

            1 -> {
                setTabIcon(binding.tvMusic, 2131231209)
            }

            3 -> {
                setTabIcon(binding.tvOnline, 2131231205)
            }

            0 -> {
                setTabIcon(binding.tvVideo, 2131231213)
            }

            4 -> {
                setTabIcon(binding.tvMore, 2131231207)
            }
        }
    }

    /**
     * Uses the theme's functionBar file, when it exists, as the top icon, scaled to the default
     * icon's intrinsic size. Any exception from decoding or scaling falls back to the default
     * icon. The text colour is the same in every branch.
     */
    fun setTabIcon(textView: AppCompatTextView, iconRes: Int) {
        val currentTheme = ThemeHelper.themeLiveData.value
        val iconPath = currentTheme?.functionBar
        val defaultIcon = resources.getDrawable(iconRes)
        try {
            if (!iconPath.isNullOrEmpty() && File(iconPath).exists()) {
                val bitmap = BitmapFactory.decodeFile(iconPath)
                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    defaultIcon.getIntrinsicWidth(),
                    defaultIcon.getIntrinsicHeight(),
                    true
                )
                val customIcon = BitmapDrawable(resources, scaledBitmap)
                textView.setTextColor(resources.getColor(2131100726))
                textView.setCompoundDrawablesWithIntrinsicBounds(null, customIcon, null, null)
            } else {
                textView.setTextColor(resources.getColor(2131100726))
                textView.setCompoundDrawablesWithIntrinsicBounds(null, defaultIcon, null, null)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            textView.setTextColor(resources.getColor(2131100726))
            textView.setCompoundDrawablesWithIntrinsicBounds(null, defaultIcon, null, null)
        }
    }

    /**
     * Same effect as applySelType, which also stores the type.
     */
    fun setSelType(type: Int) {
        selType = type
        applySelType(selType)
    }
}
