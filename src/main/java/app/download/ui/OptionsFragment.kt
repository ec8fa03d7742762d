/*
 * Dialog fragment showing three option rows plus two icon-and-label pairs. Each click is forwarded
 * through a ControlClickListener built with this fragment and its own integer code. The order of
 * the two icons depends on iconsSwapped, which updateIcons applies when the view is created and
 * whenever a caller invokes it again.
 */
package app.download.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import analytics.AnalyticsHolder
import app.ui.action.ClickActionHandler
import androidx.fragment.app.DialogFragment
import app.ui.list.MultiAction
import com.synerix.android.vidma.player.R

class OptionsFragment(private val context: Context, @JvmField val host: ClickActionHandler) :
    DialogFragment() {

    private var optionOne: View? = null
    private var optionTwo: View? = null
    private var optionThree: View? = null

    private var iconOne: ImageView? = null
    private var iconTwo: ImageView? = null
    private var labelOne: TextView? = null
    private var labelTwo: TextView? = null

    @JvmField
    var iconsSwapped: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called in onCreate rather
        // than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.OptionDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.options_pop, container, false) as ViewGroup

        optionOne = view.findViewById(R.id.option_1)
        optionTwo = view.findViewById(R.id.option_2)
        optionThree = view.findViewById(R.id.option_3)

        iconOne = view.findViewById(R.id.icon_1)
        iconTwo = view.findViewById(R.id.icon_2)

        labelOne = view.findViewById(R.id.text_1)
        labelTwo = view.findViewById(R.id.text_2)

        updateIcons()

        // Codes by view: options 0, 1 and 2; icon_1 3, text_1 4, icon_2 5, text_2 6.
        optionOne?.setOnClickListener(ControlClickListener(this, 0))
        optionTwo?.setOnClickListener(ControlClickListener(this, 1))
        optionThree?.setOnClickListener(ControlClickListener(this, 2))
        iconOne?.setOnClickListener(ControlClickListener(this, 3))
        iconTwo?.setOnClickListener(ControlClickListener(this, 5))
        labelOne?.setOnClickListener(ControlClickListener(this, 4))
        labelTwo?.setOnClickListener(ControlClickListener(this, 6))

        return view
    }

    /**
     * Each call logs MultiAction with code 10 and this fragment, even before onCreateView, when
     * the image views are still null and no icon changes.
     */
    fun updateIcons() {
        AnalyticsHolder.eventBus.logLazily(MultiAction(10, this))
        // When true, the download icon goes first and the play icon second. When false, the order
        // is reversed.
        if (iconsSwapped) {
            iconOne?.setImageResource(R.drawable.ic_save_download)
            iconTwo?.setImageResource(R.drawable.ic_player_play)
        } else {
            iconOne?.setImageResource(R.drawable.ic_player_play)
            iconTwo?.setImageResource(R.drawable.ic_save_download)
        }
    }
}
