/*
 * Reacts to LiveData changes for one folder of a SubFoldVideoFragment. Type 0 re-shows that
 * folder's videos, and any other type switches between grid and list layout, updates the view-mode
 * icon and then re-shows the videos.
 */
package app.video2

import androidx.appcompat.widget.AppCompatImageView

/**
 * 观察者函数：以Function1形式注册到LiveData
 * @param fragment 宿主Fragment引用
 * @param bucketName 当前文件夹名称参数
 * @param type 观察者类型：
 *             0-媒体列表观察者
 *             其他-视图模式观察者
 */
class BucketObserver(
    private val fragment: SubFoldVideoFragment,
    private val bucketName: String,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                // Neither branch uses the emitted value as the list. Both look the folder up by
                // name in the view model's grouped map, and a missing map or key shows nothing.
                val bucketMap = fragment.viewModel.videoGroupsByKey
                val bucketVideos = bucketMap?.get(bucketName)
                bucketVideos?.let { SubFoldVideoFragment.showVideos(fragment, it) }
            }

            else -> {
                // Mode 2 picks the grid layout and its icon, and any other value, null included,
                // picks the list layout.
                val mode = param as Int?
                when (mode) {
                    2 -> {
                        fragment.showGridLayout()
                    }

                    else -> {
                        fragment.showListLayout()
                    }
                }
                val iconRes = when (mode) {
                    2 -> 2131231026
                    else -> 2131231029
                }
                (fragment.binding.inputView.viewModeButton as AppCompatImageView).setImageResource(iconRes)
                val latestVideos = fragment.viewModel.videoGroupsByKey?.get(bucketName)
                // Unlike type 0, an empty folder is skipped here, so changing view mode never
                // submits an empty list.
                if (!latestVideos.isNullOrEmpty()) {
                    SubFoldVideoFragment.showVideos(fragment, latestVideos)
                }
            }
        }
    }
}
