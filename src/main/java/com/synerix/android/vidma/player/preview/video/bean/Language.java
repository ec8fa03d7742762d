/*
 * One language code with its display name, as listed by LanguageInfo.
 */
package com.synerix.android.vidma.player.preview.video.bean;

import androidx.annotation.Keep;

@Keep
public class Language {

    /**
     * 该语言码
     */
    public String language_code; //例如：en

    /**
     * 该语言的名称
     */
    public String language_name; // 例如：English
}
