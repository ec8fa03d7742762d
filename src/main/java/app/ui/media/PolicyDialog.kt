/*
 * A dialog that shows a title, a body with two clickable link spans, and an underlined detail
 * line. The layout is inflated and bound in init, so onCreate can fill the binding's views and
 * attach listeners. The negative button and the detail line share one listener class built with
 * different integers.
 */
package app.ui.media

import app.ui.media.LoginClickListener as LocaleListWrapper
import app.ui.media.TermsLinkSpan as DialogListener
import app.ui.media.PrivacyLinkSpan as ParseResultSink
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import app.base.BaseDialog
import app.callback.ListenerAdapter as TaggedHelper
import app.ui.binding.ThreeTextBinding

class PolicyDialog(mContext: Context) : BaseDialog(mContext, 2132083002) {
    var callback: TaggedHelper? = null
    val subtitle: String = ""
    private val summary1: String = ""
    /**
     * The binding may be null, so every access in onCreate checks it first.
     */
    private val binding: ThreeTextBinding?
    private val hostContext: Context = mContext

    init {
        val inflate = LayoutInflater.from(mContext).inflate(2131624046, null)
        setContentView(inflate)
        binding = DataBindingUtil.bind<ThreeTextBinding>(inflate)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val contextObj = getContext()

        if (binding != null) {
            val titleText = binding.titleText
            if (titleText != null) {
                titleText.setText(android.text.Html.fromHtml(contextObj.getString(2132018219)))
            }
        }

        val negativeButton = findViewById<android.view.View>(2131427727)
        if (negativeButton != null) {
            // This listener gets 0 and the detail line's listener gets 1.
            negativeButton.setOnClickListener(LocaleListWrapper(this, 0))
        }

        // The body text embeds both link labels; the first one sits at the start, the second at the end.
        val terms = contextObj.getString(2132017276)
        val policy = contextObj.getString(2132017676)
        val bodyFull = contextObj.getString(2132017469, terms, policy)
        val span = SpannableStringBuilder(bodyFull)
        // If the first label has 5 characters, the body 40 and the second label 6, the spans cover
        // [0,5) and [34,40).
        span.setSpan(DialogListener(this), 0, terms.length, 33)
        span.setSpan(ParseResultSink(this), bodyFull.length - policy.length, bodyFull.length, 33)

        if (binding != null) {
            val subtitleTextView = binding.subtitleText
            if (subtitleTextView != null) {
                subtitleTextView.setText(span)
            }
        }
        if (binding != null) {
            val subtitleTextView = binding.subtitleText
            if (subtitleTextView != null) {
                // Without LinkMovementMethod, taps would not reach the clickable spans set above.
                subtitleTextView.setMovementMethod(LinkMovementMethod.getInstance())
            }
        }
        if (binding != null) {
            val detailTextView = binding.detailText
            if (detailTextView != null) {
                // The underline flag is added to the paint's existing flags, so the others stay
                // set.
                detailTextView.setPaintFlags(detailTextView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            }
        }
        if (binding != null) {
            val detailTextView = binding.detailText
            if (detailTextView != null) {
                detailTextView.setOnClickListener(LocaleListWrapper(this, 1))
            }
        }
    }
}
