package free.video.downloader.converter.music.history

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.db.dao.WebHistoryBean
import app.ui.binding.FrameItemBinding
import app.ui.callback.ObserverCallback
import app.ui.list2.HistoryClickListener
import app.ui.list2.MediaListAdapter
import app.ui.list2.PlaceholderAdapter
import app.util3.AppHelpers
import free.video.downloader.converter.music.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The browser-history screen: lists the visited pages (web_history), newest first. An empty
 * history shows the placeholder instead of the list and hides the delete button (see
 * ObserverCallback kind 5).
 */
class HistoryActivity : AppCompatActivity() {
    var binding: FrameItemBinding? = null

    /** Shown in the list while the history is empty. */
    val placeholderAdapter: Lazy<PlaceholderAdapter> = lazy { PlaceholderAdapter(this) }

    private var historyAdapter: MediaListAdapter? = null

    /** The history rows, posted by loadHistory(). */
    val historyList = MutableLiveData<CopyOnWriteArrayList<WebHistoryBean>>()

    fun mediaAdapter(): MediaListAdapter =
        historyAdapter ?: MediaListAdapter(this) { AppHelpers.openWebUrl(this, "history", it.url) }.also { historyAdapter = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b: FrameItemBinding = DataBindingUtil.setContentView(this, R.layout.activity_history)
        binding = b
        b.recycler.layoutManager = LinearLayoutManager(this)
        b.recycler.adapter = ConcatAdapter(mediaAdapter())
        b.rtlImage.setOnClickListener(HistoryClickListener(this, 0))
        b.imageView.setOnClickListener(HistoryClickListener(this, 1))
        historyList.observe(this, ObserverCallback(5, this))
        loadHistory()
    }

    /** Reads web_history off the main thread and posts it to historyList. */
    fun loadHistory() {
        lifecycleScope.launch {
            val rows = withContext(Dispatchers.IO) {
                core.AppHolder.getDatabase(applicationContext).webHistoryDao().getAll()
            }
            historyList.value = CopyOnWriteArrayList(rows)
        }
    }
}
