/*
 * Wraps the list of supported Language entries, which is null until filled.
 */
package com.synerix.android.vidma.player.preview.video.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LanguageInfo {
    // 支持的所有语言
    public ArrayList<Language> data;
}
