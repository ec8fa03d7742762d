/*
 * Suggestion list with a version number that defaults to 1.
 */
package com.synerix.android.vidma.player.home.online.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class RemoteSuggestData {
    public int version = 1;
    public ArrayList<SuggestData> dataList; //搜索建议信息数据集
}
