/*
 * Download link reply: the link and file name, request counts, a message, and the reset time as
 * two strings.
 */
package com.synerix.android.vidma.player.preview.video.bean;

import androidx.annotation.Keep;

/**
 *
 * 实体数据bean
 *
 * 下载连接信息
 */
@Keep
public class SubtitleLinkInfo {

    public String link;
    public String file_name;
    public int requests;
    public int remaining;
    public String message;
    public String reset_time;
    public String reset_time_utc;
}
