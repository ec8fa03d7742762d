/*
 * Data-binding mapper for five privacy screens. It maps each layout resource id to a local index
 * from 1 to 5, checks that the root view's tag names the expected layout, and builds the matching
 * binding class. Tags resolve back to layout ids through LayoutIdHolder.
 */
package com.synerix.android.downloader.privacy;

import privacybinding.DataOfficerBindingImpl;
import privacybinding.DataPortabilityBindingImpl;
import privacybinding.PrivacyManageBinding;
import privacybinding.StoragePermissionBinding;
import privacybinding.WebViewBinding;

import privacy.LayoutIdHolder;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for absent keys, so a local index of 0 means this mapper does not
   * handle the layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(5);
  
  static {
    layoutIds.put(2131623970, 1);
    layoutIds.put(2131623971, 2);
    layoutIds.put(2131623989, 3);
    layoutIds.put(2131623992, 4);
    layoutIds.put(2131623996, 5);
  }
  
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The androidx base adapters mapper it lists is not in this tree and has no layouts here.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<>(0);
    return arrayList;
  }
  
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Example: layout 2131623989 maps to index 3, so the tag must equal
    // "layout/activity_privacy_manage_0" and a PrivacyManageBinding is returned. Any other tag
    // throws IllegalArgumentException, and an unmapped layout falls through to null.
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A missing tag is rejected before any comparison, with a RuntimeException rather than
      // IllegalArgumentException.
      if (tag == null)
        throw new RuntimeException("view must have a tag");
      if (localizedLayoutId == 1) {
        if (!"layout/activity_data_officer_0".equals(tag)) {
          String message = "The tag for activity_data_officer is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DataOfficerBindingImpl(component, view);
      }
      if (localizedLayoutId == 2) {
        if (!"layout/activity_data_portability_0".equals(tag)) {
          String message = "The tag for activity_data_portability is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DataPortabilityBindingImpl(component, view);
      }
      if (localizedLayoutId == 3) {
        if (!"layout/activity_privacy_manage_0".equals(tag)) {
          String message = "The tag for activity_privacy_manage is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new PrivacyManageBinding(component, view);
      }
      if (localizedLayoutId == 4) {
        if (!"layout/activity_storage_permission_0".equals(tag)) {
          String message = "The tag for activity_storage_permission is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new StoragePermissionBinding(component, view);
      }
      if (localizedLayoutId == 5) {
        if (!"layout/activity_web_view_0".equals(tag)) {
          String message = "The tag for activity_web_view is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new WebViewBinding(component, view);
      }
    }
    return null;
  }
  
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns early so that views[0] is never read out of bounds.
    if (views.length == 0)
      return null; 
    // For multi-root layouts, only the first view's tag is checked, and no binding is ever built.
    if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null)
      throw new RuntimeException("view must have a tag");
    return null;
  }
  
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null)
      return 0; 
    // An unknown tag yields 0, the same value as a null tag.
    Integer integer = (Integer) LayoutIdHolder.layoutIds.get(tag);
    return (integer != null) ? integer.intValue() : 0;
  }

  /**
   * No BR ids are generated in this build.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}
