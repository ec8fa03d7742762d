/*
 * One file of a subtitle: its cd_number, numeric id and name.
 */
package com.synerix.android.vidma.player.preview.video.bean;

import androidx.annotation.Keep;

/**
 * 文件信息
 */
@Keep
public class FileInfo {
    public int cd_number;
    public long file_id;
    public String file_name;
}
