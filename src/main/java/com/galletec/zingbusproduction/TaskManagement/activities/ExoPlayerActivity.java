package com.galletec.zingbusproduction.TaskManagement.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.Utils.VideoPlayerConfig;
import com.galletec.zingbusproduction.databinding.ActivityExoPlayerBinding;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;

/**
 * Plays a recorded video from a local file, full screen with the player's own controls.
 */
public class ExoPlayerActivity extends AppCompatActivity {
    private static final String EXTRA_VIDEO_PATH = "videoPath";
    ActivityExoPlayerBinding binding;
    private SimpleExoPlayer player;

    public static Intent getStartIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, ExoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exo_player);
        // ExoPlayer requires the resume buffer to be at most the minimum buffer.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(VideoPlayerConfig.MIN_BUFFER_DURATION, VideoPlayerConfig.MAX_BUFFER_DURATION,
                        VideoPlayerConfig.MIN_PLAYBACK_START_BUFFER,
                        Math.min(VideoPlayerConfig.MIN_PLAYBACK_RESUME_BUFFER, VideoPlayerConfig.MIN_BUFFER_DURATION))
                .build();
        player = new SimpleExoPlayer.Builder(this).setLoadControl(loadControl).build();
        binding.playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(getIntent().getStringExtra(EXTRA_VIDEO_PATH)))));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
