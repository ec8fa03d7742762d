/*
 * Subtitle details: its files, numeric subtitle id, language and page url.
 */
package com.synerix.android.vidma.player.preview.video.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class SubtitleAttributes {

    public ArrayList<FileInfo> files;

    // 字幕id
    public long subtitle_id;

    // 字幕语言
    public String language;

    // 字幕页面
    public String url;
}
