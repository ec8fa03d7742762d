package com.synerix.android.downloader;

import app.download2.MapHolder;

import android.util.SparseIntArray;
import android.view.View;

import app.media4.d_2;
import app.media4.q_2;

import java.util.ArrayList;
import java.util.List;

/**
 * This mapper's own layout table is empty, so b and c never return a binding. Real bindings come
 * from the four mappers listed by a.
 */
public class DataBinderMapperImpl extends d_2 {
	public static final SparseIntArray viewIdToLayout = new SparseIntArray(0);

	@Override
	public final List a() {
		var result = new ArrayList(4);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.synerix.android.lib.log.DataBinderMapperImpl());
		result.add(new com.synerix.android.mvmaker.baselib.DataBinderMapperImpl());
		result.add(new com.synerix.android.player.base.DataBinderMapperImpl());
		return result;
	}

	@Override
	public final q_2 b(int layoutId, View view) {
		// SparseIntArray.get returns 0 for a missing key, so with the empty table this tag check
		// never runs.
		int localizedLayoutId = viewIdToLayout.get(layoutId);
		if(localizedLayoutId > 0) {
			var tag =  view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public final q_2 c(View[] view, int layoutId) {
		if(view.length == 0) {
			return null;
		}
		int localizedLayoutId = viewIdToLayout.get(layoutId);
		if(localizedLayoutId > 0) {
			var tag =  view[0].getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	/**
	 * Reverse lookup from layout tag to id. A null or unknown tag gives 0.
	 */
	@Override
	public final int d(String tag) {
		if(tag == null) {
			return 0;
		}
		Integer tmpVal = (Integer) MapHolder.keys.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}
}
