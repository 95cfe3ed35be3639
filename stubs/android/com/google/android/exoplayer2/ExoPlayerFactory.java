// Stand-in: ExoPlayer 2.14.2 (the served version) no longer has ExoPlayerFactory; this builds the
// player the app asks for with SimpleExoPlayer.Builder. The context may be null-typed for Kotlin
// callers (a Fragment's context), as the old signature allowed.
package com.google.android.exoplayer2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

  private ExoPlayerFactory() {}

  public static SimpleExoPlayer newSimpleInstance(@Nullable Context context, TrackSelector trackSelector) {
    return new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
  }
}
