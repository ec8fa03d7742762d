package com.synerix.android.downloader.privacy;

import util.Strings;

import privacybinding.DataOfficerBindingImpl;
import privacybinding.DataPortabilityBindingImpl;
import privacybinding.PrivacyManageBinding;
import privacybinding.StoragePermissionBinding;
import privacybinding.WebViewBinding;

import privacy.LayoutIdHolder;

import app.media4.d_2;
import app.media4.q_2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
  /**
   * Maps five layout resource ids to local indexes 1 to 5. An id not in the table reads as 0,
   * which b and c treat as not handled here.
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
  public final List a() {
    ArrayList<androidx.databinding.library.baseAdapters.DataBinderMapperImpl> arrayList = new ArrayList(1);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return arrayList;
  }
  
  @Override
  public final q_2 b(int layoutId, View view) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Any layout handled here must have been inflated with a tag. A view without one is rejected
    // before any binding is built.
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null)
        throw new RuntimeException("view must have a tag");
      if (localizedLayoutId == 1) {
        // The tag must be this exact layout tag. Any other value means the view came from a
        // different layout, and the message includes the received tag.
        if (!"layout/activity_data_officer_0".equals(tag)) {
          String message = Strings.withPrefix(tag, "The tag for activity_data_officer is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = DataOfficerBindingImpl.viewsWithIds;
        // Collects 9 view slots from the hierarchy. Slot 0 is the root, and the slot indexes
        // decide which view feeds each constructor argument.
        Object[] bindings = q_2.k(view, 9, null, DataOfficerBindingImpl.viewsWithIds);
        LinearLayout layout = (LinearLayout) bindings[7];
        Space space = (Space) bindings[3];
        TextView text8 = (TextView) bindings[8];
        TextView text5 = (TextView) bindings[5];
        TextView text4 = (TextView) bindings[4];
        TextView text6 = (TextView) bindings[6];
        TextView text2 = (TextView) bindings[2];
        View innerView = (View) bindings[1];
        DataOfficerBindingImpl binding = new DataOfficerBindingImpl(null, view, layout, text8, text5, text4, text6, innerView);
        // Setting every bit of dirtyFlags marks all fields as changed before the first h call.
        binding.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.r(view);
        binding.h();
        return binding;
      }
      if (localizedLayoutId == 2) {
        if (!"layout/activity_data_portability_0".equals(tag)) {
          String message = Strings.withPrefix(tag, "The tag for activity_data_portability is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = DataPortabilityBindingImpl.viewsWithIds;
        Object[] bindings = q_2.k(view, 7, null, DataPortabilityBindingImpl.viewsWithIds);
        Space space = (Space) bindings[3];
        TextView text5 = (TextView) bindings[5];
        TextView text4 = (TextView) bindings[4];
        TextView text6 = (TextView) bindings[6];
        TextView text2 = (TextView) bindings[2];
        View innerView = (View) bindings[1];
        DataPortabilityBindingImpl binding = new DataPortabilityBindingImpl(null, view, text5, text6, innerView);
        binding.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.r(view);
        binding.h();
        return binding;
      }
      if (localizedLayoutId == 3) {
        if (!"layout/activity_privacy_manage_0".equals(tag)) {
          String message = Strings.withPrefix(tag, "The tag for activity_privacy_manage is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // These two layouts skip slot collection and are built straight from the view.
        return new PrivacyManageBinding(view);
      }
      if (localizedLayoutId == 4) {
        if (!"layout/activity_storage_permission_0".equals(tag)) {
          String message = Strings.withPrefix(tag, "The tag for activity_storage_permission is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new StoragePermissionBinding(view);
      }
      if (localizedLayoutId == 5) {
        if (!"layout/activity_web_view_0".equals(tag)) {
          String message = Strings.withPrefix(tag, "The tag for activity_web_view is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = WebViewBinding.viewsWithIds;
        Object[] bindings = q_2.k(view, 4, null, WebViewBinding.viewsWithIds);
        TextView text1 = (TextView) bindings[1];
        View innerView = (View) bindings[2];
        WebView webView = (WebView) bindings[3];
        WebViewBinding binding = new WebViewBinding(null, view, text1, innerView, webView);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Besides the root, the binding's bound view also has its tag cleared.
        binding.boundView.setTag(null);
        binding.r(view);
        binding.h();
        return binding;
      }
    }
    // Layout ids not in the table give null.
    return null;
  }
  
  @Override
  public final q_2 c(View[] views, int layoutId) {
    if (views.length == 0)
      return null; 
    // c only checks that a tag is present and never builds a binding, so it always ends with null.
    if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null)
      throw new RuntimeException("view must have a tag");
    return null;
  }
  
  @Override
  public final int d(String tag) {
    if (tag == null)
      return 0; 
    // Reverse lookup from tag to layout id. A null or unknown tag gives 0.
    Integer integer = (Integer) LayoutIdHolder.layoutIds.get(tag);
    return (integer != null) ? integer.intValue() : 0;
  }
}
