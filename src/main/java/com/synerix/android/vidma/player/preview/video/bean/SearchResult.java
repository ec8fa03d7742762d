/*
 * One page of subtitle search results: page counters plus this page's Subtitle entries in data,
 * which stays null until filled.
 */
package com.synerix.android.vidma.player.preview.video.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 实体对象
 */
@Keep
public class SearchResult {

    // 当前页码
    public int page;

    // 每页总数
    public int per_page;

    // 总页数
    public int total_pages;

    // 总数
    public int total_count;

    public ArrayList<Subtitle> data; // 字幕列表
}
