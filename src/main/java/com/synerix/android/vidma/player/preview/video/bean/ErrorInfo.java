/*
 * Error reply: a status code plus its list of message strings.
 */
package com.synerix.android.vidma.player.preview.video.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 错误信息
 */
@Keep
public class ErrorInfo {
    public int status; // 错误状态码
    public ArrayList<String> errors; //错误信息
}
