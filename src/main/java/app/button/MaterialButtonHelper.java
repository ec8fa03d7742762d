/*
 * Builds and updates a button's background as a RippleDrawable. Its content is an InsetDrawable
 * around a two-layer LayerDrawable (a transparent compat background, then the regular background),
 * and its mask is a white shape. rebuildBackground creates this stack from the fields for shape,
 * tint, stroke width, fill color, insets and elevation, then installs it on the button. The
 * getters find the layers again by index, and setShapeAppearance, updateColors and updateInsets
 * push later changes into the existing layers. Until rebuildBackground has run, the getters return
 * null.
 */
package app.button;

import Y7.g_2;
import Y7.k;
import Y7.u_2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonHelper {

    public final MaterialButton button;

    public k shapeAppearance;

    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int elevation;
    public int cornerRadius;
    public int strokeWidth;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;
    public ColorStateList fillColor;
    public ColorStateList rippleColor;
    public boolean useThemeRipple = false;
    public boolean backgroundSet = false;
    public boolean rippleSet = false;
    public boolean toggleChecked;
    public boolean toggleable = true;

    public RippleDrawable rippleDrawable;
    public g_2 rippleMask;

    public MaterialButtonHelper(
            MaterialButton button, k shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Layer 0 is the inset content. The stack built by rebuildBackground has exactly two layers,
     * content and mask, so this returns the ripple mask at index 1; index 2 is taken only when a
     * third layer exists.
     */
    public final u_2 getForegroundShape() {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            return rippleDrawable.getNumberOfLayers() > 2
                    ? (u_2) rippleDrawable.getDrawable(2)
                    : (u_2) rippleDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Passing true selects inner layer 0 (the transparent compat background) and false selects
     * layer 1 (the regular background). The casts rely on the exact nesting built by
     * rebuildBackground.
     */
    public final g_2 getBackgroundDrawable(boolean forceTransparentCompatDrawable) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {

            return (g_2) ((LayerDrawable)
                    ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable())
                    .getDrawable(!forceTransparentCompatDrawable ? 1 : 0);

        }
        return null;
    }

    /**
     * Each layer is looked up fresh. A model set before rebuildBackground has run is only stored,
     * and it takes effect when the stack is built.
     */
    public final void setShapeAppearance(k model) {
        this.shapeAppearance = model;
        if (getBackgroundDrawable(false) != null) {
            getBackgroundDrawable(false).setShapeAppearanceModel(model);
        }
        if (getBackgroundDrawable(true) != null) {
            getBackgroundDrawable(true).setShapeAppearanceModel(model);
        }
        if (getForegroundShape() != null) {
            getForegroundShape().setShapeAppearanceModel(model);
        }
    }

    /**
     * Padding moves by the change in inset, so the content keeps its offset from the background
     * edge. Example: with an old insetTop of 4, a new top of 10 and a top padding of 20, the
     * padding becomes 20 + 10 - 4 = 26.
     */
    public final void updateInsets(int top, int bottom) {
        int originalPaddingStart = button.getPaddingStart();
        int originalPaddingTop = button.getPaddingTop();
        int originalPaddingEnd = button.getPaddingEnd();

        int originalPaddingBottom = button.getPaddingBottom();
        int offsetTop = this.insetTop;
        int offsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // When backgroundSet is true, the new insets are only recorded, and the installed drawable
        // keeps the insets it was built with.
        if (!backgroundSet) {
            rebuildBackground();
        }

        button.setPaddingRelative(
                originalPaddingStart,
                originalPaddingTop + top - offsetTop,
                originalPaddingEnd,
                originalPaddingBottom + bottom - offsetBottom);
    }

    public final void rebuildBackground() {
        g_2 newBackground = new g_2(shapeAppearance);
        newBackground.j(button.getContext());

        newBackground.setTintList(backgroundTint);
        if (tintMode != null) {
            newBackground.setTintMode(tintMode);
        }
        // Stroke width and stroke color
        newBackground.a.j = strokeWidth;
        newBackground.invalidateSelf();
        // The reference check avoids needless refreshes. When the list does change, onStateChange
        // makes the drawable pick the color for its current state.
        if (newBackground.a.d != fillColor) {
            newBackground.a.d = fillColor;
            newBackground.onStateChange(newBackground.getState());
        }

        g_2 transparentCompatBackground = new g_2(shapeAppearance);
        transparentCompatBackground.setTint(Color.TRANSPARENT);
        // With useThemeRipple, the compat layer gets a theme color resolved from the button
        // through Q1.a_2.m; otherwise it stays transparent.
        int compatStrokeColor =
                useThemeRipple
                        ? Q1.a_2.m(2130968949, button)
                        : Color.TRANSPARENT;
        transparentCompatBackground.a.j = strokeWidth;
        transparentCompatBackground.invalidateSelf();
        ColorStateList compatStrokeColors = ColorStateList.valueOf(compatStrokeColor);
        if (transparentCompatBackground.a.d != compatStrokeColors) {
            transparentCompatBackground.a.d = compatStrokeColors;
            transparentCompatBackground.onStateChange(transparentCompatBackground.getState());
        }

        this.rippleMask = new g_2(shapeAppearance);
        rippleMask.setTint(Color.WHITE);
        // Layer 0 is the transparent compat background, layer 1 the regular background
        rippleDrawable =
                new RippleDrawable(
                        W7.a_2.b(rippleColor),
                        new InsetDrawable(
                                new LayerDrawable(new Drawable[]{transparentCompatBackground,
                                        newBackground}),
                                insetLeft, insetTop, insetRight, insetBottom),
                        rippleMask);
        // The stack has to be installed before getBackgroundDrawable can reach the regular layer
        // to apply elevation and the button's current drawable state.
        button.setInternalBackground(rippleDrawable);

        g_2 wrappedBackground = getBackgroundDrawable(false);
        if (wrappedBackground != null) {
            wrappedBackground.l(elevation);
            wrappedBackground.setState(button.getDrawableState());
        }
    }

    /**
     * Only changes layers that already exist. Before rebuildBackground, both lookups return null
     * and nothing happens, and the compat layer is updated only when the regular layer is present.
     */
    public final void updateColors() {
        g_2 background = getBackgroundDrawable(false);
        g_2 backgroundCompat = getBackgroundDrawable(true);
        if (background != null) {
            background.a.j = strokeWidth;
            background.invalidateSelf();
            if (background.a.d != fillColor) {
                background.a.d = fillColor;
                background.onStateChange(background.getState());
            }
            if (backgroundCompat != null) {

                int compatStrokeColor =
                        useThemeRipple
                                ? Q1.a_2.m(2130968949, this.button)
                                : Color.TRANSPARENT;
                backgroundCompat.a.j = strokeWidth;
                backgroundCompat.invalidateSelf();
                ColorStateList compatStrokeColors = ColorStateList.valueOf(compatStrokeColor);
                if (backgroundCompat.a.d != compatStrokeColors) {
                    backgroundCompat.a.d = compatStrokeColors;
                    backgroundCompat.onStateChange(backgroundCompat.getState());
                }
            }
        }
    }
}
