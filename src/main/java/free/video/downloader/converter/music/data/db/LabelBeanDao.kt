package free.video.downloader.converter.music.data.db

import free.video.downloader.converter.music.data.LabelData

/**
 * The browser tabs' table `label_bean` (LabelBeanDao_Impl): each write is its own transaction;
 * getAll gives the tabs newest first.
 */
interface LabelBeanDao {
    fun insert(labelData: LabelData)

    fun insert(list: List<LabelData>)

    fun delete(labelData: LabelData)

    fun delete(set: HashSet<LabelData>)

    fun update(labelData: LabelData)

    fun getAll(): List<LabelData>
}
