/*
 * Finds the views of one card layout in a single pass over the view tree and hands them to
 * CardRecyclerBinding. The public constructor runs mapBindings with the id table below, and the
 * private one casts array slots to the superclass's field types, clears the root's tag, stores the
 * binding on the root and marks it dirty. With no bound variables, executeBindings only clears
 * dirtyFlags, and hasPendingBindings reports whether that has happened since the last
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import free.video.downloader.converter.music.view.view.MaxRecyclerView;

public final class CardRecyclerDataBinding extends CardRecyclerBinding {

    /**
     * Each key is a view id and each value the slot it takes in the array that mapBindings
     * returns; values run 1 to 8, so the length 9 passed below leaves slot 0 for the
     * ConstraintLayout the private constructor casts.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces it with 1L
     * before construction finishes.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(2131427557, 1);
        viewsWithIds.put(2131428859, 2);
        viewsWithIds.put(2131427974, 3);
        viewsWithIds.put(2131428676, 4);
        viewsWithIds.put(2131427555, 5);
        viewsWithIds.put(2131427402, 6);
        viewsWithIds.put(2131427728, 7);
        viewsWithIds.put(2131427976, 8);
    }

    public CardRecyclerDataBinding(View view) {
        this(view, mapBindings(null, view, 9, null, viewsWithIds));
    }

    // Takes the views mapped once from the layout and hands them to the superclass.
    private CardRecyclerDataBinding(View view, Object[] views) {
        // Slots do not follow field order: cardView comes from slot 6, recyclerView from slot 5
        // and pulseAnimation from slot 8. A view of another class at any of these slots throws
        // ClassCastException here.
        super(null, view, (MaterialCardView) views[6], (Group) views[1], (MaxRecyclerView) views[5], (LinearLayout) views[7], (LottieAnimationView) views[3], (LottieAnimationView) views[8], (AppCompatTextView) views[4]);
        AppCompatTextView extraText = (AppCompatTextView) views[2];
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
