/*
 * Shows a permission prompt whose title, body and two button labels are set through plain fields
 * before the dialog is created. ResourceReleaser's onCreate inflates the layout and then calls
 * bindViews, which finds the views and applies the title and body. It then calls bindButtons,
 * which applies the labels and attaches click listeners. The fields are read only at that point,
 * so values assigned after creation are not shown.
 */
package app.ui.media

import android.content.Context
import android.os.Build
import android.text.Layout
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import free.video.downloader.converter.music.R

class PermissionDialog(context: Context) :
    ResourceReleaser(context, R.style.DialogTheme) {


    @JvmField
    var body: String? = null

    @JvmField
    var callback: View.OnClickListener? = null

    @JvmField
    var callback2: View.OnClickListener? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var subtitle2: String? = null

    @JvmField
    var title: String? = null

    /** The right (positive) button: its text and click handler; the left (negative) one's. */
    var positiveText: String? by ::subtitle2
    var positiveListener: View.OnClickListener? by ::callback2
    var negativeText: String? by ::subtitle
    var negativeListener: View.OnClickListener? by ::callback


    /**
     * These views are assigned in bindViews. Touching any of them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var leftActv: AppCompatTextView

    lateinit var rightActv: AppCompatTextView

    lateinit var titleActv: AppCompatTextView

    lateinit var bodyActv: AppCompatTextView

    lateinit var groupFl: FrameLayout

    override fun createView(): View {
        return View.inflate(context, R.layout.permission_dialog_layout, null)
    }

    override fun bindButtons() {
        // The left button shows subtitle, the negative text. A null value hides the button with
        // GONE, yet its listener is still attached below.
        subtitle?.let {
            leftActv.visibility = View.VISIBLE
            leftActv.text = it
        } ?: let { leftActv.visibility = View.GONE }
        // The left button passes code 1 and the right button code 0 to ButtonClickListener,
        // together with this dialog.
        leftActv.setOnClickListener(ButtonClickListener(this, 1))

        subtitle2?.let {
            rightActv.visibility = View.VISIBLE
            rightActv.text = it
        } ?: let { rightActv.visibility = View.GONE }

        rightActv.setOnClickListener(ButtonClickListener(this, 0))
    }


    override fun bindViews() {
        leftActv = findViewById(R.id.button1)
        rightActv = findViewById(R.id.button2)
        titleActv = findViewById(R.id.buttonTitle)
        bodyActv = findViewById(R.id.body_tv)
        groupFl = findViewById(R.id.l_permission)
        // High-quality line breaking is applied only from API 29 (Q) on. Older versions keep the
        // default strategy.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            titleActv.breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
            bodyActv.breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
        }

        title?.let {
            titleActv.text = it
            titleActv.visibility = View.VISIBLE
        } ?: let { titleActv.visibility = View.GONE }


        body?.let {
            bodyActv.visibility = View.VISIBLE
            bodyActv.text = it
        } ?: let { bodyActv.visibility = View.GONE }




        // The FrameLayout group is always hidden, whatever the fields hold.
        groupFl.visibility = View.GONE



    }


}
