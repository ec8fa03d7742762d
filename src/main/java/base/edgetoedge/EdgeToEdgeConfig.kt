package base.edgetoedge

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Cấu hình Edge-to-Edge cho các views
 */
data class EdgeToEdgeConfig(
    val applyTopInsets: Boolean = true,
    val applyBottomInsets: Boolean = true,
    val applyLeftInsets: Boolean = false,
    val applyRightInsets: Boolean = false,
    val useMargin: Boolean = false,
    val customInsetsHandler: ((View, WindowInsetsCompat) -> Unit)? = null
)
