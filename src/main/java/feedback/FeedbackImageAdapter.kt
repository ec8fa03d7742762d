package feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.synerix.android.lib.feedback.R

/**
 * The picked images of the feedback form, then an "add" cell while fewer than the allowed number
 * ("key_img_max_count") are picked. The add cell opens the system image picker; the activity
 * receives the result under request code 101 and adds it to the view model. Tapping an image
 * removes it.
 */
class FeedbackImageAdapter(
    private val activity: Activity,
    private val viewModel: FeedbackViewModel
) : RecyclerView.Adapter<FeedbackImageAdapter.Holder>() {

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    private val images: List<String>
        get() = viewModel.pendingEntries.value ?: emptyList()

    private val maxCount: Int
        get() = activity.intent?.getIntExtra("key_img_max_count", 0) ?: 0

    override fun getItemCount(): Int = images.size + if (images.size < maxCount) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (72 * parent.resources.displayMetrics.density).toInt()
        val imageView = ImageView(parent.context)
        imageView.layoutParams = RecyclerView.LayoutParams(size, size)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(imageView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val imageView = holder.imageView
        if (position < images.size) {
            val uri = images[position]
            imageView.contentDescription = null
            Glide.with(imageView).load(Uri.parse(uri)).into(imageView)
            imageView.setOnClickListener {
                viewModel.removeImage(uri)
                notifyDataSetChanged()
            }
        } else {
            Glide.with(imageView).clear(imageView)
            imageView.setImageResource(android.R.drawable.ic_input_add)
            imageView.contentDescription = activity.getString(R.string.feedback_add_image)
            imageView.setOnClickListener {
                val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                runCatching { activity.startActivityForResult(intent, 101) }
            }
        }
    }
}
