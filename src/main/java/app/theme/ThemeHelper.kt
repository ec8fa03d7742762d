/*
 * Holds the active theme in a LiveData and turns it into colors and drawables for views.
 * completeDownload clears the using flag on every stored theme, then reads config.json from the
 * theme's folder. If that parses, it publishes the resulting ThemeConfig2 and marks only that
 * theme as in use. The seek bar, color and background helpers read themeLiveData.value at call
 * time, so they fall back or do nothing until a theme has been published.
 */
package app.theme

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import app.livedata.updateValue
import com.synerix.android.appcontext.AppContextHolder
import app.data.ThemeBean
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.theme.data.ThemeConfig
import com.google.gson.Gson
import database.DatabaseProvider
import themedata.ThemeConfig2
import units.DensityUtils
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object ThemeHelper {

    /**
     * Stays null until loadAndCacheTheme publishes a theme; the helpers here read its current
     * value and do not observe it.
     */
    val themeLiveData = MutableLiveData<ThemeConfig2>()
    var currentTheme: ThemeConfig2? = null

    /**
     * Writes back in a single updateAll, and writes nothing when the table is empty.
     */
    suspend fun resetUsingFlags() {
        val themeBeans = DatabaseProvider.getInstance().themeDao().getAll()
        if (themeBeans.isNotEmpty()) {
            val iterator = themeBeans.iterator()
            while (iterator.hasNext()) {
                val theme = iterator.next()
                theme.using = 0
            }
            DatabaseProvider.getInstance().themeDao().updateAll(themeBeans)

        }
    }

    /**
     * Without a published theme the seek bar is left unchanged; the thumb is replaced only when
     * asked for and when the image file exists and decodes.
     */
    fun applySeekBarTheme(seekBar: SeekBar, thumb: Boolean) {
        val theme = ThemeHelper.themeLiveData.value
        if (theme != null) {
            if (thumb) {
                val thumbPath = theme.functionBar
                if (!thumbPath.isNullOrEmpty() && File(thumbPath).exists()) {
                    // The old thumb's bounds are kept so the new drawable sits where the old one
                    // did.
                    val oldThumbBounds = seekBar.thumb.bounds
                    val originalBitmap = BitmapFactory.decodeFile(thumbPath)
                    if (originalBitmap != null && originalBitmap.width > 0 && originalBitmap.height > 0) {
                        val width = DensityUtils.dpToPx(24f)
                        // Keeps the image's aspect ratio at a 24dp width: if 24dp is 72px and the
                        // image is 200x100, the ratio 2.0 gives a height of 36.
                        val height = (width / (originalBitmap.width.toFloat() / originalBitmap.height)).toInt();
                        val scale = Bitmap.createScaledBitmap(
                            originalBitmap,
                            width,
                            height,
                            true
                        )
                        val drawable: Drawable = BitmapDrawable(seekBar.context.resources, scale)
                        drawable.bounds = oldThumbBounds
                        seekBar.thumb = drawable
                    }
                }
            }
            try {
                // Tinting applies only when the progress drawable is a LayerDrawable; any
                // throwable raised while tinting is caught and ignored.
                val oldPlayedDrawable = seekBar.progressDrawable as? LayerDrawable
                oldPlayedDrawable?.let {
                    val localPlayedDrawable = it.findDrawableByLayerId(android.R.id.progress)
                    localPlayedDrawable.setColorFilter(theme.themeColor, PorterDuff.Mode.SRC_ATOP)
                    it.setDrawableByLayerId(android.R.id.progress, localPlayedDrawable)
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * The default is resolved before the theme is checked, so appContext must already be set.
     */
    fun currentThemeColor(): Int {
        val default = AppContextHolder.appContext!!.getColor(R.color.color_theme_default_new)
        return try {
            val theme = themeLiveData.value
            if (theme != null) {
                theme.themeColor
            } else {
                default
            }
        } catch (e: Throwable) {
            default
        }
    }

    /**
     * Returns null when config.json is missing or Gson throws. Image names are joined to themeDir,
     * an unparsable themeColor falls back to the default color, and an unparsable secondaryColor
     * becomes null.
     */
    private suspend fun loadThemeConfig(themeId: String, themeDir: String): ThemeConfig2? {
        if (!File(themeDir + File.separatorChar + "config.json").exists()) {
            return null
        }
        val configFile = File(themeDir + File.separatorChar + "config.json")
        return InputStreamReader(FileInputStream(configFile)).use {
            try {
                Gson().fromJson(it, ThemeConfig::class.java)?.run {
                    val defaultColor = AppContextHolder.appContext!!.getColor(R.color.color_theme_default_new)
                    ThemeConfig2(
                        id = themeId,
                        version = version,
                        mainFunctionBg = "$themeDir/${mainImage}",
                        functionBar = "$themeDir/${barImage}",
                        themeColor = try {
                            Color.parseColor(themeColor)
                        } catch (e: Throwable) {
                            defaultColor
                        },
                        buttonLinearColor = try {
                            Color.parseColor(secondaryColor)
                        } catch (e: Throwable) {
                            null
                        },
                    )
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Because resetUsingFlags runs first, a failed load leaves no theme flagged in use, while
     * themeLiveData keeps the theme it already held.
     */
    suspend fun completeDownload(theme: ThemeBean) {
        resetUsingFlags()
        if (loadAndCacheTheme(theme.id, theme.localDir)) {
            theme.using = 1
            DatabaseProvider.getInstance().themeDao().update(theme)
        }
    }

    private suspend fun loadAndCacheTheme(themeId: String, themeDir: String): Boolean {
        val theme = loadThemeConfig(themeId, themeDir)
        theme?.let {
            themeLiveData.updateValue(it)
        }
        return theme != null
    }

    /**
     * Returns null when no theme is published or it has no secondary color, so the caller keeps
     * its own background.
     */
    fun buildBackground(cornerRadius: Float): GradientDrawable? {
        val buttonLinearColor = themeLiveData.value?.buttonLinearColor
        return if (buttonLinearColor != null) {
            GradientDrawable().apply {
                setColor(buttonLinearColor)
                setCornerRadius(cornerRadius)
            }
        } else {
            null
        }
    }

    /**
     * StateListDrawable matches states in insertion order: pressed first, then selected, then
     * disabled, then the catch-all normal state. selectedColor must be non-null, because the !!
     * throws otherwise.
     */
    fun buildStateDrawable(
        normalColor: Int,
        pressedColor: Int?,
        selectedColor: Int?,
        unableColor: Int?,
        cornerRadius: Float
    ): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        pressedColor?.let { p ->
            val bg = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                this.setColor(p)
                setCornerRadius(cornerRadius)
            }
            stateListDrawable.addState(
                intArrayOf(android.R.attr.state_pressed),
                bg
            )
        }
        val selectedBg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.setColor(selectedColor!!)
            setCornerRadius(cornerRadius)
        }
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_selected),
            selectedBg
        )
        unableColor?.let { e ->
            val unEnableBg = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                this.setColor(e)
                setCornerRadius(cornerRadius)
            }
            stateListDrawable.addState(
                intArrayOf(-android.R.attr.state_enabled),
                unEnableBg
            )
        }
        val normalBg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.setColor(normalColor)
            setCornerRadius(cornerRadius)
        }
        // Added last, because an empty state set matches every state and would hide any entry
        // after it.
        stateListDrawable.addState(intArrayOf(), normalBg)
        return stateListDrawable
    }

    /**
     * The passed color is used as the normal color and the current theme color as the selected
     * color, with no pressed or disabled entries.
     */
    fun buildDefaultStateDrawable(cornerRadius: Float, selectedColor: Int): StateListDrawable {
        return buildStateDrawable(selectedColor, null, currentThemeColor(), null, cornerRadius)
    }
}

val ThemeTaskComplete = 3
