package app.theme

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.theme.ThemeChooseActivity
import com.synerix.android.vidma.player.theme.data.ThemeItem
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the theme chooser with [list] (the classic theme first): reads the stored themes off the
 * main thread, then shows one preview page per theme, a tab each, and opens on the theme in use.
 */
class ThemeListLoadTask(private val activity: ThemeChooseActivity, private val list: List<ThemeItem>) {
    suspend fun run() {
        val stored = withContext(Dispatchers.IO) { DatabaseProvider.getDatabase().themeDao().getAll() }
        stored.forEach { activity.themeStates[it.id] = it }
        activity.themeList.clear()
        activity.themeList.addAll(list)
        val binding = activity.binding
        binding.viewPager.adapter = ThemePagerAdapter(list, activity.getString(R.string.theme_classic))
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.loadingBar.visibility = View.GONE
        val current = list.indexOfFirst { ThemeChooseActivity.isDefaultTheme(it) }.coerceAtLeast(0)
        binding.viewPager.currentItem = current
        list.getOrNull(current)?.let { activity.bindTheme(it) }
    }

    /**
     * One page per theme: its preview image (the classic theme has none and shows blank); its tab
     * reads the theme's name, the classic theme's [classicName].
     */
    private class ThemePagerAdapter(private val items: List<ThemeItem>, private val classicName: String) : PagerAdapter() {
        override fun getCount(): Int = items.size

        override fun getPageTitle(position: Int): CharSequence? =
            items[position].name ?: if (items[position].isClassics) classicName else items[position].id

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            items[position].thumb?.let { Glide.with(imageView).load(it).into(imageView) }
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
