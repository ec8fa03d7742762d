/*
 * Shows the text from the "debug_info" intent extra in the single label of the debug media-info
 * layout.
 */
package com.synerix.android.vidma.player.debug

import android.os.Bundle
import app.ui.binding.LabelBinding
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R
import app.media2.BaseActivity

class DebugMediaInfoActivity : BaseActivity() {
    lateinit var binding: LabelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<LabelBinding>(
            this,
            R.layout.activity_debug_media_info
        )
        // A missing extra gives an empty label instead of a null.
        val debugInfo = intent.getStringExtra("debug_info") ?: ""
        binding.labelView.text = debugInfo
    }
}
