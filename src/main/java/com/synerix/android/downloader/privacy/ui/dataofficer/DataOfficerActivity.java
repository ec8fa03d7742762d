/*
 * Privacy data-officer screen that inflates layout 2131623970 through data binding and wires a
 * click listener onto the binding's inner view. The privacy mapper resolves that layout to
 * DataOfficerBindingImpl, provided the root tag matches.
 */
package com.synerix.android.downloader.privacy.ui.dataofficer;

import app.lazy.AppContext;

import privacybinding.DataOfficerBinding;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.player.bridge.ActivityContext;

import officerui.OfficerClickListener;

public final class DataOfficerActivity extends ActivityContext {
  public DataOfficerBinding binding;

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    DataOfficerBinding dataOfficerBinding = (DataOfficerBinding)DataBindingUtil.setContentView(this, 2131623970);
    this.binding = dataOfficerBinding;
    // Setting the lifecycle owner lets LiveData-backed expressions in the binding update while the
    // activity is active.
    if (dataOfficerBinding != null)
      dataOfficerBinding.setLifecycleOwner(this);
    dataOfficerBinding = this.binding;
    if (dataOfficerBinding != null) {
      // Both the binding and its inner view are null-checked before the OfficerClickListener is
      // attached.
      View view = dataOfficerBinding.innerView;
      if (view != null)
        view.setOnClickListener(new OfficerClickListener(this));
    } 
    kotlin.Lazy<?> lazyInstance = AppContext.holder;
  }
}
