/*
 * Draws one guide line per keyline across a carousel RecyclerView, either vertical or horizontal
 * depending on the layout manager. A single Paint is reused across draws and reconfigured on every
 * call.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

import graphics.ThreadLocalHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselGuideDecoration extends e0_2 {
    public final Paint paint = new Paint();
    /**
     * Unmodifiable view over a list created right here, so elements cannot be added through this
     * field.
     */
    public final List keylines = Collections.unmodifiableList(new ArrayList());

    public CarouselGuideDecoration() {
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }
    @Override
    public final void h(Canvas canvas, RecyclerView view) {
        Paint linePaint = paint;
        // The constructor's stroke width of 5 is replaced on every draw by a dimension resource.
        linePaint.setStrokeWidth(view.getResources().getDimension(2131165507));
        for (Keyline keyline : (List<Keyline>) keylines) {
            keyline.getClass();
            ThreadLocal threadLocal = ThreadLocalHolder.TEMP_ARRAY;
            // The colour is interpolated between two colours with weight 0. Each channel is the
            // first colour's channel times 1 plus the second's times 0, which gives exactly the
            // colour set in the constructor.
            float scale = 1.0f - 0.0f;
            float alpha = ((float) Color.alpha(-65281)) * scale;
            float alphaSum = alpha + (((float) Color.alpha(-16776961)) * 0.0f);
            float red = ((float) Color.red(-65281)) * scale;
            float redSum = red + (((float) Color.red(-16776961)) * 0.0f);
            float green = ((float) Color.green(-65281)) * scale;
            float greenSum = green + (((float) Color.green(-16776961)) * 0.0f);
            float blue = scale * ((float) Color.blue(-65281));
            linePaint.setColor(Color.argb((int) alphaSum, (int) redSum, (int) greenSum, (int) (blue + (((float) Color.blue(-16776961)) * 0.0f))));
            // When H0() is true, the line runs at x = 0 from q's parent top to parent bottom.
            // Otherwise it runs at y = 0 from parent left to parent right.
            if (((CarouselLayoutManager) view.getLayoutManager()).H0()) {
                canvas.drawLine(0.0f, ((CarouselLayoutManager) view.getLayoutManager()).q.getParentTop(), 0.0f, ((CarouselLayoutManager) view.getLayoutManager()).q.getParentBottom(), linePaint);
            } else {
                canvas.drawLine(((CarouselLayoutManager) view.getLayoutManager()).q.getParentLeft(), 0.0f, ((CarouselLayoutManager) view.getLayoutManager()).q.getParentRight(), 0.0f, linePaint);
            }
        }
    }
}
