package com.synerix.android.vidma.player.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import databinding.SettingPrivilegeItemLayoutBinding;

import vidma.mkv.xvideo.player.videoplayer.free.R;

// Not built: the layouts and bindings use view.SettingPrivilegeItem, the Kotlin twin; this older copy reads another
// package's R and a databinding.SettingPrivilegeItemLayoutBinding that does not exist.
/**
 * Reuses the setting_item attributes but reads only the title.
 */
public final class SettingPrivilegeItem extends ConstraintLayout {
    public String title = "";

    public SettingPrivilegeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.setting_item);
        // A missing title attribute yields null, which the TextView shows as empty.
        this.title = typedArray.getString(6);
        typedArray.recycle();
        SettingPrivilegeItemLayoutBinding dataBinding = (SettingPrivilegeItemLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.setting_privilege_item_layout, this, true);
        if (dataBinding != null) {
            dataBinding.tvTitle.setText(title);
        }
    }
}
