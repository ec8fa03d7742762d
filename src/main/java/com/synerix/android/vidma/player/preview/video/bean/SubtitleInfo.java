package com.synerix.android.vidma.player.preview.video.bean;

import androidx.annotation.Keep;

@Keep
public class SubtitleInfo {
    public String fileName; // 字幕文件名称
    public String path;  // 字幕文件路径
    public String link; // 下载链接
    public String language; //字幕语言
    public int fileId; // 字幕文件id

    public int status;//字幕下载状态，@see STATUS_NORMAL等常量
    /**
     * Instance constants with the same values as Subtitle's static ones; reading them needs an
     * object.
     */
    public final int STATUS_NORMAL = 0; //该字幕未被选中或加载
    public final int STATUS_LOADING = 1; //字幕正在加载中
    public final int STATUS_FINISH = 2; //字幕加载完成
}
