/*
 * Shows a rating prompt whose tip text comes from the "display_tips" argument, with the
 * "highlight" substring coloured when both are present. The rating bar stores its latest value in
 * rating, and tapping the description text or the rating icon submits it. On submit, rate prompts
 * are disabled, a 5 starts the in-app review, the callback gets the value, a click event is logged
 * and the dialog closes. View creation also starts the icon animation, which is cancelled on
 * pause, logs a show event with entrance, and reads a stored rate count that can switch off both
 * rate flags.
 */
package app.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.media2.GlobalConfig
import app.prefs.PreferenceKeys
import app.prefs.scope
import com.bumptech.glide.AppUtils
import com.synerix.android.appcontext.AppContextHolder
import app.prefs.dataStore
import app.prefs.putBoolean
import app.ui.binding.RatingItemBinding
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class RateDialog : FractionWidthDialog() {

    var callback: ((Any?) -> Unit)? = null

    private var animation: Animation? = null

    private lateinit var binding: RatingItemBinding

    /**
     * Stays 0 until the rating bar reports a value, so submitting without rating passes 0 to the
     * callback and the log.
     */
    var rating = 0

    /**
     * Must be set by the caller before the view is created, since it is sent as the entrance field
     * in both analytics events.
     */
    var entrance = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_new_ratingbar_view, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Cancelled on pause and only started again when the view is recreated, since it starts in
        // onViewCreated.
        animation?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tips = arguments?.getString("display_tips").orEmpty()
        val highlight = arguments?.getString("highlight").orEmpty()
        // Highlighting needs both strings; otherwise tips is shown as is, and it is empty when the
        // argument is missing.
        if (tips.isNotEmpty() && highlight.isNotEmpty()) {
            val binding = binding
            binding.nameText.apply {
                val highColor = context.getColor(R.color.color_fd5162)
                // A highlight missing from tips gives index -1, setSpan throws and plain tips is
                // used. E.g. tips "Rate us 5 stars" with highlight "5 stars" colours 8 to 15.
                val spanText = kotlin.runCatching {
                    val startIndex = tips.indexOf(highlight)
                    val endIndex = startIndex + highlight.length
                    SpannableStringBuilder(tips).apply {
                        setSpan(
                            ForegroundColorSpan(highColor),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }.getOrElse {
                    tips
                }
                text = spanText
            }
        } else {
            binding.nameText.text = tips
        }

        binding.ratingBar.setOnRatedListener {
            rating = it
        }
        binding.descriptionText.setOnClickListener {
            submitRating()
        }
        binding.ratingIcon.setOnClickListener {
            submitRating()
        }
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rating_icon)
        binding.image.startAnimation(animation)
        AppUtils.logEventWithBuilder("vp_1_7_rate_show") {
            putString("entrance", entrance)
            putString("is_first", if (GlobalConfig.isNewUserActivation) "yes" else "no")
        }
        // Runs on the prefs scope so the write outlives the dialog. A missing count counts as 0;
        // from 1 onward both rate flags are switched off.
        scope.launch {
            // firstOrNull reads a single preferences snapshot; if none is emitted, nothing
            // changes.
            AppContextHolder.appContext!!.dataStore.data.firstOrNull()?.let { snapshot ->
                val count = snapshot[PreferenceKeys.rateCountKey] ?: 0
                if (count >= 1) {
                    AppContextHolder.appContext!!.putBoolean(PreferenceKeys.rateReminderKey, false)
                    AppContextHolder.appContext!!.putBoolean(PreferenceKeys.rateEnabledKey, false)
                }
            }
        }
    }

    private fun submitRating() {
        // Rating prompts are disabled on any submit, whatever the rating.
        AppContextHolder.appContext!!.putBoolean(PreferenceKeys.rateEnabledKey, false)
        // Only a 5-star rating starts the in-app review, on the prefs scope so it is not tied to
        // this dialog's lifecycle.
        if (rating == 5) {
            scope.launch {
                launchInAppReview()
            }
        }
        // The callback receives the rating before the click event is logged and before the dialog is dismissed.
        callback?.invoke(rating)
        AppUtils.logEventWithBuilder("vp_1_7_1_rate_click") {
            putString("type", rating.toString())
            putString("entrance", entrance)
            putString("is_first", if (GlobalConfig.isNewUserActivation) "yes" else "no")
        }
        dismiss()
    }
}
