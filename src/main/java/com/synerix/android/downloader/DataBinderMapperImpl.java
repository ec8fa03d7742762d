package com.synerix.android.downloader;

import app.download2.MapHolder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * This mapper's own layout table is empty, so getDataBinder never returns a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
	public static final SparseIntArray viewIdToLayout = new SparseIntArray(0);

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		// The four module mappers it lists (androidx base adapters, lib.log, mvmaker.baselib,
		// player.base) are not in this tree and have no layouts here.
		var result = new ArrayList<DataBinderMapper>(0);
		return result;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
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
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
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
	public final int getLayoutId(String tag) {
		if(tag == null) {
			return 0;
		}
		Integer tmpVal = (Integer) MapHolder.cache.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

	/**
	 * No BR ids are generated in this build.
	 */
	@Override
	public final String convertBrIdToString(int localId) {
		return null;
	}
}
