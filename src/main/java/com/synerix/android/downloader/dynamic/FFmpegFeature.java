/*
 * Contract for two media operations: reading a local file's duration and merging two files into a
 * target Uri.
 */
package com.synerix.android.downloader.dynamic;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Keep;

@Keep
public interface FFmpegFeature {
  long getLocalMediaDuration(String path);
  
  Uri merge(Context context, String firstPath, String secondPath, Uri targetUri);
}
