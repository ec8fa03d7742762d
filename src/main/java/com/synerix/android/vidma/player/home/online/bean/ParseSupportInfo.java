package com.synerix.android.vidma.player.home.online.bean;

import androidx.annotation.Keep;

/**
 * Both flags start false, so neither parser counts as supported unless set.
 */
@Keep
public class ParseSupportInfo {
    /**
     * 是否支持 INS 解析
     */
    public boolean parseIns = false;

    /**
     * 是否支持 FB 解析
     */
    public boolean parseFacebook = false;
}
