/*
 * Data-portability screen that inflates layout 2131623971 through data binding and attaches a
 * PortabilityClickListener to the binding's inner view. The privacy mapper maps that layout to
 * index 2 and builds DataPortabilityBindingImpl when the root tag is
 * "layout/activity_data_portability_0".
 */
package com.synerix.android.downloader.privacy.ui.dataport;

import app.lazy.AppContext;

import privacybinding.DataPortabilityBinding;

import portabilityui.PortabilityClickListener;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.player.bridge.ActivityContext;

public final class DataPortabilityActivity extends ActivityContext {
  public DataPortabilityBinding binding;
  
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    DataPortabilityBinding dataPortabilityBinding = (DataPortabilityBinding)DataBindingUtil.setContentView(this, 2131623971);
    this.binding = dataPortabilityBinding;
    // With the activity as lifecycle owner, LiveData-backed binding expressions refresh only while
    // the screen is active.
    if (dataPortabilityBinding != null)
      dataPortabilityBinding.setLifecycleOwner(this); 
    dataPortabilityBinding = this.binding;
    if (dataPortabilityBinding != null) {
      // The listener is attached only when both the binding and its inner view are present.
      View view = dataPortabilityBinding.innerView;
      if (view != null)
        view.setOnClickListener(new PortabilityClickListener(this)); 
    } 
    kotlin.Lazy<?> lazyInstance = AppContext.holder;
  }
}
