/*
 * Builds one settings row by reading the row's styled attributes, inflating a data-bound layout
 * into itself, and filling in the title, icon, right-hand text and a swap toggle. The constructor
 * first stores the attribute values in public fields. It then uses those fields to set up the
 * bound views. setRightText, setDescribe and updateSwapState act only through the binding, so
 * after a failed inflate they change fields or nothing. Swap-button clicks go to whatever listener
 * is stored when the click happens.
 */
package com.synerix.android.vidma.player.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import databinding.SettingItemLayoutBinding;

import vidma.mkv.xvideo.player.videoplayer.free.R;

// Not built: the layouts and bindings use view.SettingItemLayout, the Kotlin twin; this older copy reads another
// package's R and a databinding.SettingItemLayoutBinding that does not exist.
public final class SettingItemLayout extends ConstraintLayout {
    /**
     * Null when inflation returns null; every setter checks it and then does nothing to the views.
     */
    public SettingItemLayoutBinding binding;

    public String title;
    public int iconResId;
    public boolean arrowVisible;
    public String rightText;
    /**
     * Only the value "swap" shows the toggle; a missing attribute becomes "normal".
     */
    public String rightType;
    public boolean swapOn;
    /**
     * Read at click time, so it can be set or replaced after construction.
     */
    public View.OnClickListener swapClickListener;
    public static final int NONE = 0;

    public SettingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.title = "";
        this.arrowVisible = true;
        this.rightType = "";
        this.rightText = "";

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.setting_item);
        this.title = typedArray.getString(6);
        this.iconResId = typedArray.getResourceId(1, 0);
        // A missing attribute yields false, so the true assigned earlier does not survive.
        this.arrowVisible = typedArray.getBoolean(5, false);
        this.rightType = typedArray.getString(3);
        String str1 = this.rightType;
        if (str1 == null) {
            str1 = "normal";
        }
        this.rightType = str1;
        this.swapOn = typedArray.getBoolean(2, false);
        typedArray.getString(0);
        this.rightText = typedArray.getString(4);
        // All attribute reads must happen before this, since the array is returned to the pool.
        typedArray.recycle();
        SettingItemLayoutBinding dc = (SettingItemLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.setting_item_layout, this, true);
        if (dc != null) {
            // 0 and 4 are View.VISIBLE and View.INVISIBLE, so a hidden divider still keeps its
            // space.
            dc.divider.setVisibility(arrowVisible ? 0 : 4);
            dc.tvTitle.setText(this.title);
            String str2 = this.rightText;
            if (str2 == null) {
                str2 = "";
            }
            // Assigned before setRightText because that method reads this.binding; otherwise the
            // initial text would be skipped.
            this.binding = dc;
            setRightText(str2);
            dc.ivIcon.setImageResource(this.iconResId);
            // forwards swap button clicks to the registered listener
            dc.ivSwap.setOnClickListener(view -> {
                if (swapClickListener != null) {
                    swapClickListener.onClick(view);
                }
            });
        } else {
            dc = null;
        }
        this.binding = dc;
        // Runs after the binding is set so the initial toggle image and visibility apply; with a
        // null binding it only stores the flag.
        updateSwapState(swapOn);
    }

    public final void setonSwapBtnClickListener(View.OnClickListener listener) {
        this.swapClickListener = listener;
    }

    public final void setDescribe(String des) {
        SettingItemLayoutBinding binding = this.binding;
        TextView textView = binding == null ? null : binding.tvDescribe;
        if (textView != null) {
            textView.setText(des);
        }

        SettingItemLayoutBinding binding2 = this.binding;

        TextView textView2 = binding2 == null ? null : binding2.tvDescribe;
        if (textView2 == null) {
            return;
        }

        // Null or "" hides the description entirely (GONE), so it takes no space.
        textView2.setVisibility((!TextUtils.isEmpty(des)) ? View.VISIBLE : View.GONE);
    }

    public final void setRightText(String src) {
        SettingItemLayoutBinding binding = this.binding;
        TextView textView =  binding == null ? null : binding.tvRight;
        if (textView != null) {
            textView.setText(src);
        }
        SettingItemLayoutBinding binding2 = this.binding;

        TextView textView2 = binding2 == null ? null : binding2.tvRight;
         if ( textView2 == null) {
            return;
        }
        // For example, setRightText(null) leaves the view hidden with GONE.
        textView2.setVisibility((!TextUtils.isEmpty(src)) ? View.VISIBLE : View.GONE);

    }

    public final void updateSwapState(boolean swapOn) {
        this.swapOn = swapOn;
        SettingItemLayoutBinding binding = this.binding;
        if (binding != null) {
            AppCompatImageView ivSwap = binding.ivSwap;
            // Visibility depends only on rightType, not on the swapOn argument.
            ivSwap.setVisibility("swap".equals(rightType) ? View.VISIBLE : View.GONE);
            View arrow = binding.arrow;

            // the arrow is shown only when the swap button is hidden
            arrow.setVisibility(!(ivSwap.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
            // The on/off image is set even when the toggle is hidden.
            ivSwap.setImageResource(swapOn ? R.drawable.setting_btn_subtitle_on : R.drawable.setting_btn_subtitle_off);
        }
    }
}
