/*
 * Home screen toolbar, inflated from home_tool_bar into this layout. Each icon click goes to a
 * HomeToolBarClickListener picked by an index, and the right-hand icons' visibility can be
 * switched by numeric id. The vip icon follows GlobalConfig.isDiscoverReady, both when the toolbar
 * is built and whenever refreshVipVisibility is called again.
 */
package com.synerix.android.vidma.player.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BaseImageBinding
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R
import app.media2.GlobalConfig
import app.tls.ClickExtensions
import app.home.ui.HomeToolBarClickListener

class HomeToolBarLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Nullable, so every use below is guarded by a null check or safe calls; with no binding, no
     * listeners are set.
     */
    val binding: BaseImageBinding?

    init {
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_tool_bar, this,
                true)
        if (binding != null) {
            binding.iconLeft.setOnClickListener(HomeToolBarClickListener(this, 0))
            binding.iconCenter.setOnClickListener(HomeToolBarClickListener(this, 1))
            val icons = binding.iconRight
            val setting = icons.setting as AppCompatImageView
            // The right-hand icons go through onSingleClick, while the left and center icons take
            // plain click listeners.
            ClickExtensions.onSingleClick(setting, HomeToolBarClickListener(this, 0))
            val vip = icons.vip as AppCompatImageView
            ClickExtensions.onSingleClick(vip, HomeToolBarClickListener(this, 1))
            val theme = icons.theme as AppCompatImageView
            ClickExtensions.onSingleClick(theme, HomeToolBarClickListener(this, 2))
            val search = icons.search as AppCompatImageView
            ClickExtensions.onSingleClick(search, HomeToolBarClickListener(this, 3))
        }
        refreshVipVisibility()
    }

    var entrance: String = "home"

    var onSearchAction: (() -> Unit)? = null

    fun setItemVisible(id: Int, visible: Boolean) {
        val visi = if (!visible) View.VISIBLE else View.GONE

        // Ids 1 to 4 select vip, setting, theme and search; any other id changes nothing.
        when (id) {
            4 -> binding?.iconRight?.search?.visibility = visi
            3 -> binding?.iconRight?.theme?.visibility = visi
            2 -> binding?.iconRight?.setting?.visibility = visi
            1 -> binding?.iconRight?.vip?.visibility = visi
        }
    }

    fun refreshVipVisibility() {
        // The vip icon is visible only while GlobalConfig.isDiscoverReady() returns false.
        binding?.iconRight?.vip?.visibility =
            if (!GlobalConfig.isDiscoverReady()) View.VISIBLE else View.GONE
    }
}
