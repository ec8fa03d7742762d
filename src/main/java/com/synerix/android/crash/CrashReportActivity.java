/*
 * Crash report screen that inflates its layout and attaches one CrashActionListener to each of the
 * icon, title and detail views. Each listener gets its own index (0, 1 or 2), so the listener can
 * tell which view was tapped.
 */
package com.synerix.android.crash;

import app.player.bridge.ActivityContext;

import crashreport.CrashActionListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class CrashReportActivity extends ActivityContext {
  public static final int DEFAULT_MODE = 0;
  
  public TextView detailView;
  
  public ImageView iconView;
  
  public TextView titleView;
  
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    getDelegate().requestWindowFeature(1);
    setContentView(2131623969);
    this.iconView = (ImageView)findViewById(2131427938);
    this.titleView = (TextView)findViewById(2131428831);
    this.detailView = (TextView)findViewById(2131428839);
    // Each view is null-checked because findViewById returns null when the layout has no view with
    // that id.
    View iconView = this.iconView;
    if (iconView != null)
      iconView.setOnClickListener(new CrashActionListener(this, 0)); 
    View titleView = this.titleView;
    if (titleView != null)
      titleView.setOnClickListener(new CrashActionListener(this, 1)); 
    View detailView = this.detailView;
    if (detailView != null)
      detailView.setOnClickListener(new CrashActionListener(this, 2)); 
  }
}
