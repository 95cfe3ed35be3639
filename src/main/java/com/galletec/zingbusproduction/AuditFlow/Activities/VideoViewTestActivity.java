package com.galletec.zingbusproduction.AuditFlow.Activities;

import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.galletec.zingbusproduction.R;

import java.io.IOException;

/**
 * Plays one fixed video when the screen opens, and one fixed audio stream when the audio label is
 * tapped.
 */
public class VideoViewTestActivity extends AppCompatActivity {
    private static final String TAG = "VideoViewTestActivity";

    private VideoView simpleVideoView;
    private TextView audio;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view_test);
         simpleVideoView = (VideoView) findViewById(R.id.simpleVideoView);
        audio=findViewById(R.id.audio);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        MediaController mediaController= new MediaController(this);
        // The controller drives simpleVideoView and gives play, pause and seek controls over it.
        mediaController.setMediaPlayer(simpleVideoView);
        simpleVideoView.setMediaController(mediaController);
        Uri uri = Uri.parse("https://media.example/audit/video/sample.mp4");
        simpleVideoView.setVideoURI(uri);
        simpleVideoView.requestFocus();
        simpleVideoView.start();// start a video
        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new MediaPlayer, so repeated taps start overlapping playback
                // of the same stream.
                MediaPlayer player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {

                    player.setDataSource("https://media.example/audit/audio/sample.mp3");
                    // prepare() is synchronous, so the tap handler returns only after the stream
                    // is ready or prepare throws.
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The toast shows even when setDataSource or prepare threw.
                Toast.makeText(VideoViewTestActivity.this,"Audio started playing..", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
