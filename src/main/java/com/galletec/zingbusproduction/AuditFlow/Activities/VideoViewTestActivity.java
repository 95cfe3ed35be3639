/*
 * Plays a remote video in a VideoView with standard media controls as soon as the screen opens,
 * and plays a separate remote audio stream through a MediaPlayer each time the audio label is
 * tapped. The player field holds at most one MediaPlayer at a time. Each tap releases the old one
 * before preparing a new one asynchronously, and onDestroy releases whatever remains. Audio that
 * cannot be loaded is reported with a short toast.
 */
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

public class VideoViewTestActivity extends AppCompatActivity {
    private static final String TAG = "VideoViewTestActivity";

    private VideoView simpleVideoView;
    private TextView audio;
    private MediaPlayer player;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view_test);
         simpleVideoView = findViewById(R.id.simpleVideoView);
        audio=findViewById(R.id.audio);

        // Sets a translucent pixel format on the window that hosts the video surface.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        MediaController mediaController= new MediaController(this);
        // Links the controller and the view both ways: the controller drives the view's play,
        // pause and seek, and the view shows the controller when it is touched.
        mediaController.setMediaPlayer(simpleVideoView);
        simpleVideoView.setMediaController(mediaController);
        Uri uri = Uri.parse("https://media.example/audit/video/sample.mp4");
        simpleVideoView.setVideoURI(uri);
        simpleVideoView.requestFocus();
        // Calling start() before the stream is prepared only records the wish to play; the
        // VideoView begins playback once the video is ready.
        simpleVideoView.start();// start a video
        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap releases the previous MediaPlayer before building a new one, so
                // playback of the same stream does not overlap.
                if (player != null) {
                    player.release();
                }
                player = new MediaPlayer();
                // Plays on the music stream, so the media volume controls this audio.
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        Toast.makeText(VideoViewTestActivity.this,"Audio started playing..", Toast.LENGTH_SHORT).show();
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Toast.makeText(VideoViewTestActivity.this,"Audio could not be played", Toast.LENGTH_SHORT).show();
                        // Returning true marks the error as handled, so the player does not call a
                        // completion listener afterwards.
                        return true;
                    }
                });
                try {

                    player.setDataSource("https://media.example/audit/audio/sample.mp3");
                    // prepareAsync() returns at once; playback starts when the stream is ready.
                    player.prepareAsync();
                } catch (IOException e) {
                    // If setDataSource fails, the new player is never prepared; it stays in the
                    // field until the next tap or onDestroy releases it.
                    e.printStackTrace();
                    Toast.makeText(VideoViewTestActivity.this,"Audio could not be played", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Setting the field to null after release keeps a second release from reaching the same
        // player.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }


}
