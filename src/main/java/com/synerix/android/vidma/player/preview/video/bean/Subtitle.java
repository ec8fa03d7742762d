/*
 * One subtitle hit: id, type, attributes, an optional SubtitleBean, and a loadStatus that starts
 * at STATUS_NORMAL. The STATUS constants 0, 1 and 2 name its states.
 */
package com.synerix.android.vidma.player.preview.video.bean;

import androidx.annotation.Keep;

import app.data.SubtitleBean;

@Keep
public class Subtitle {
    public String id; // 唯一id 每个字幕的标识
    public String type;

    public SubtitleAttributes attributes;
    public SubtitleBean dbBean;

    //加载状态
    public int loadStatus = STATUS_NORMAL;
    public static final int STATUS_NORMAL = 0; //该字幕未被选中或加载
    public static final int STATUS_LOADING = 1; //字幕正在加载中
    public static final int STATUS_FINISH = 2; //字幕加载完成
}
