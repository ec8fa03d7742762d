package app.ui.style

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Decorazione per aggiungere spaziatura tra gli elementi della RecyclerView.
 *
 * Aggiunge:
 * - Padding a sinistra per il primo elemento
 * - Padding a destra per tutti gli elementi
 *
 * @param spacing Dimensione della spaziatura in pixel
 */
class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * Calcola gli offset per ogni elemento della lista.
     *
     * Differenzia il trattamento per il primo elemento per aggiungere spaziatura extra a sinistra.
     *
     * @param outRect Rettangolo in cui salvare gli offset
     * @param view View dell'elemento
     * @param parent RecyclerView genitore
     * @param state Stato attuale del RecyclerView
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Aggiunge spaziatura a destra per tutti gli elementi
        outRect.right = spacing

        // Aggiunge spaziatura a sinistra solo per il primo elemento
        if (parent.getChildAdapterPosition(view) == 0) {
            // Right was just set to spacing, so with spacing 8 the first item gets 8 px on both
            // sides and the rest 8 px on the right only; a view with no adapter position gets no
            // left offset.
            outRect.left = outRect.right
        }
    }
}
