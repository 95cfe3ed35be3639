/*
 * Displays the images, videos and audio clips held in StaticFields.imageList, videoList and
 * audioList, one item at a time, each loaded from a remote bucket URL built from the item's path.
 * Three tab buttons pick the type and back/next buttons move through the current list; each of
 * these ends in showImage, showVideo or showAudio, which reset the tab colours, visible view,
 * title and navigation buttons before loading the item. Each type keeps its own index, so
 * switching tabs returns to the item last shown there. Audio uses one shared MediaPlayer prepared
 * asynchronously, while a Handler loop refreshes the seek bar and elapsed time once a second for
 * as long as the player is playing.
 */
package com.galletec.zingbusproduction.AuditFlow.Activities;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.databinding.ActivityAttachmentsViewBinding;

public class AttachmentsViewActivity extends AppCompatActivity {

    private TextView tv_back = null;
    private TextView tv_next = null;
    private TextView tv_choose_images = null;
    private TextView tv_choose_videos = null;
    private TextView tv_choose_audios = null;
    private TextView tv_close = null;
    private ImageView iv_image = null;
    private VideoView vv_video = null;
    private LinearLayout ll_audio = null;
    private ImageView iv_play_pause = null;
    private TextView tv_current_time = null;
    private TextView tv_total_duration = null;
    private SeekBar sb_player = null;
    /**
     * Per-type positions into the three StaticFields lists; only the back/next buttons change
     * them, and show*() hides those buttons at either end of the list, so each index stays within
     * 0 to size-1.
     */
    int imageIndex = 0;
    int videoIndex = 0;
    int audioIndex = 0;
    /**
     * Which list back/next move through: 0 images, 1 videos, 2 audio, set by showImage, showVideo
     * and showAudio; onPrepared also reads it so a clip only starts if the audio tab is still
     * selected.
     */
    int currentType = 0;

    MediaPlayer mediaPlayer;
    /**
     * True only between a completed prepare and the next reset or error; the play button will not
     * start the player while it is false.
     */
    boolean audioPrepared = false;

    /**
     * Created while the activity is constructed on the main thread, so the update runnable it
     * posts runs on the UI thread and may touch the views.
     */
    Handler handler = new Handler();

    ActivityAttachmentsViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_attachments_view);

        tv_back = binding.tvBack;
        tv_next = binding.tvNext;
        tv_choose_images = binding.tvChooseImages;
        tv_close = binding.tvClose;
        tv_choose_videos = binding.tvChooseVideos;
        tv_choose_audios = binding.tvChooseAudios;
        iv_image = binding.ivImage;
        vv_video = binding.vvVideo;
        ll_audio = binding.llAudio;
        tv_current_time = binding.tvCurrentTime;
        tv_total_duration = binding.tvTotalDuration;
        sb_player = binding.sbPlayer;
        iv_play_pause = binding.ivPlayPause;
        // One player is reused for every audio clip; prepareMediaPlayer resets it rather than
        // creating a new one.
        mediaPlayer = new MediaPlayer();
        // Both stay hidden until a show method decides whether the current list has a previous or
        // next item.
        tv_back.setVisibility(View.GONE);
        tv_next.setVisibility(View.GONE);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only stops playback here; releasing the player is left to onDestroy, which
                // finishing leads to.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                finish();
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button is only visible when the index is above 0, so the decrement
                // never goes below zero.
                if (currentType == 0) {
                    imageIndex--;
                    showImage();
                } else if (currentType == 1) {
                    videoIndex--;
                    showVideo();
                } else if (currentType == 2) {
                    audioIndex--;
                    showAudio();
                }
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button is only visible when the index is below size-1, so the increment
                // never passes the last item.
                if (currentType == 0) {
                    imageIndex++;
                    showImage();
                } else if (currentType == 1) {
                    videoIndex++;
                    showVideo();
                } else if (currentType == 2) {
                    audioIndex++;
                    showAudio();
                }
            }
        });



        // A tab button is shown only for a non-empty list, so its click handler never opens a type
        // with nothing in it.
        if (StaticFields.audioList.size() > 0) {
            tv_choose_audios.setVisibility(View.VISIBLE);
        } else {
            tv_choose_audios.setVisibility(View.GONE);
        }
        if (StaticFields.videoList.size() > 0) {
            tv_choose_videos.setVisibility(View.VISIBLE);
        } else {
            tv_choose_videos.setVisibility(View.GONE);
        }
        if (StaticFields.imageList.size() > 0) {
            tv_choose_images.setVisibility(View.VISIBLE);
        } else {
            tv_choose_images.setVisibility(View.GONE);
        }


        // The first non-empty list opens, in the order images, videos, audio; with all three empty
        // nothing loads and back/next stay hidden.
        if (StaticFields.imageList.size() > 0) {
            showImage();
        } else if (StaticFields.videoList.size() > 0) {
            showVideo();
        } else if (StaticFields.audioList.size() > 0) {
            showAudio();
        }
        tv_choose_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImage();
            }
        });
        tv_choose_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideo();
            }
        });

        tv_choose_audios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAudio();
            }
        });


        iv_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing removes the pending update first so the seek bar loop stops, and
                // resuming restarts it through updateSeekbar. A tap after a new prepare but before
                // onPrepared has fired does nothing.
                if (mediaPlayer.isPlaying()) {
                    handler.removeCallbacks(update);
                    mediaPlayer.pause();
                    iv_play_pause.setImageResource(R.drawable.ic_play_media);
                } else if (audioPrepared) {
                    mediaPlayer.start();
                    iv_play_pause.setImageResource(R.drawable.ic_pause);
                    updateSeekbar();
                }


            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The pending update is removed before the player is released and nulled, because the
        // runnable reads mediaPlayer and would otherwise run against a released or null player.
        handler.removeCallbacks(update);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Shared by the error listener and the setup catch block: blocks the play button, stops the
     * seek bar loop and shows 0:00 as the total time.
     */
    private void showAudioError() {
        audioPrepared = false;
        handler.removeCallbacks(update);
        tv_total_duration.setText(milliesToTimer(0));
        iv_play_pause.setImageResource(R.drawable.ic_play_media);
        Toast.makeText(this, "Unable To Play Audio", Toast.LENGTH_SHORT).show();
    }

    public void prepareMediaPlayer() {
        try {
            audioPrepared = false;
            // back to the idle state so a new data source can be set
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The clip URL is the bucket prefix plus the path of the item at audioIndex.
            mediaPlayer.setDataSource("https://s3-ap-south-1.amazonaws.com/audit-asset-bucket-example/" + StaticFields.audioList.get(audioIndex).path);
            // prepareAsync() fetches the remote file off the UI thread. Playback starts once the
            // player reports it is prepared, and failures are shown to the user.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    audioPrepared = true;
                    // Changing total time of song in textView
                    tv_total_duration.setText(milliesToTimer(mp.getDuration()));
                    // If the user moved to the image or video tab while the clip was loading, the
                    // clip is marked prepared but not started.
                    if (currentType == 2) {
                        mp.start();
                        iv_play_pause.setImageResource(R.drawable.ic_pause);
                        updateSeekbar();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showAudioError();
                    // Returning true marks the error as handled, so the player does not go on to
                    // call a completion listener.
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            showAudioError();
        }
    }

    private void showVideo() {
        // The lookup comes before the size check, so it relies on the callers: the video tab is
        // shown, and onCreate calls this, only when the video list is non-empty.
        setTitle(StaticFields.videoList.get(videoIndex).name);
        // Stops any audio clip so it does not keep playing behind the video.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // With three videos, index 0 shows only next, index 1 shows both, and index 2 shows only
        // back.
        if (videoIndex > 0) {
            tv_back.setVisibility(View.VISIBLE);
        } else {
            tv_back.setVisibility(View.GONE);
        }
        if (videoIndex < StaticFields.videoList.size() - 1) {
            tv_next.setVisibility(View.VISIBLE);
        } else {
            tv_next.setVisibility(View.GONE);
        }

        // The selected tab is drawn purple with white text and the other two are reset to white
        // with black text.
        tv_choose_videos.setBackgroundColor(Color.parseColor("#7b2aff"));
        tv_choose_videos.setTextColor(Color.WHITE);
        tv_choose_images.setBackgroundColor(Color.WHITE);
        tv_choose_images.setTextColor(Color.BLACK);
        tv_choose_audios.setBackgroundColor(Color.WHITE);
        tv_choose_audios.setTextColor(Color.BLACK);
        iv_image.setVisibility(View.GONE);
        vv_video.setVisibility(View.VISIBLE);
        ll_audio.setVisibility(View.GONE);
        currentType = 1;
        if (StaticFields.videoList.size() > 0) {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            // A new controller is built on each call and anchored to the video view to give it
            // play, pause and seek controls.
            MediaController mediaController = new MediaController(AttachmentsViewActivity.this);
            mediaController.setMediaPlayer(vv_video);
            mediaController.setAnchorView(vv_video);
            vv_video.setMediaController(mediaController);
            Uri video = Uri.parse("https://s3-ap-south-1.amazonaws.com/audit-asset-bucket-example/" + StaticFields.videoList.get(videoIndex).path);
            // The video streams from the bucket URL; start() is called at once and playback begins
            // when the VideoView has prepared the stream.
            vv_video.setVideoURI(video);
            vv_video.requestFocus();
            vv_video.start();
        } else {
            Toast.makeText(this, "No Video To Display", Toast.LENGTH_SHORT).show();
        }

    }

    private void showAudio() {
        // Unlike the other show methods this does not stop the player itself; the reset inside
        // prepareMediaPlayer ends any clip already playing.
        setTitle(StaticFields.audioList.get(audioIndex).name);
        if (audioIndex > 0) {
            tv_back.setVisibility(View.VISIBLE);
        } else {
            tv_back.setVisibility(View.GONE);
        }
        if (audioIndex < StaticFields.audioList.size() - 1) {
            tv_next.setVisibility(View.VISIBLE);
        } else {
            tv_next.setVisibility(View.GONE);
        }
        tv_choose_audios.setBackgroundColor(Color.parseColor("#7b2aff"));
        tv_choose_audios.setTextColor(Color.WHITE);
        tv_choose_images.setBackgroundColor(Color.WHITE);
        tv_choose_images.setTextColor(Color.BLACK);
        tv_choose_videos.setBackgroundColor(Color.WHITE);
        tv_choose_videos.setTextColor(Color.BLACK);
        iv_image.setVisibility(View.GONE);
        vv_video.setVisibility(View.GONE);
        ll_audio.setVisibility(View.VISIBLE);
        currentType = 2;
        if (StaticFields.audioList.size() > 0) {

            // The seek bar uses a 0 to 100 scale, matching the percentage updateSeekbar computes.
            sb_player.setMax(100);
            prepareMediaPlayer();

            // After a fresh prepare the player is not yet playing; playback and the seek bar
            // loop start once the player reports it is prepared.
            if (mediaPlayer.isPlaying()) {
                handler.removeCallbacks(update);
                mediaPlayer.pause();
                iv_play_pause.setImageResource(R.drawable.ic_play_media);
            } else {
                iv_play_pause.setImageResource(R.drawable.ic_play_media);
            }
        } else {
            Toast.makeText(this, "No Audio To Display", Toast.LENGTH_SHORT).show();
        }
    }

    private void showImage() {
        setTitle(StaticFields.imageList.get(imageIndex).name);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (imageIndex > 0) {
            tv_back.setVisibility(View.VISIBLE);
        } else {
            tv_back.setVisibility(View.GONE);
        }
        if (imageIndex < StaticFields.imageList.size() - 1) {
            tv_next.setVisibility(View.VISIBLE);
        } else {
            tv_next.setVisibility(View.GONE);
        }
        tv_choose_images.setBackgroundColor(Color.parseColor("#7b2aff"));
        tv_choose_images.setTextColor(Color.WHITE);
        tv_choose_videos.setBackgroundColor(Color.WHITE);
        tv_choose_videos.setTextColor(Color.BLACK);
        tv_choose_audios.setBackgroundColor(Color.WHITE);
        tv_choose_audios.setTextColor(Color.BLACK);
        iv_image.setVisibility(View.VISIBLE);
        vv_video.setVisibility(View.GONE);
        ll_audio.setVisibility(View.GONE);
        currentType = 0;
        if (StaticFields.imageList.size() > 0) {
            // The progress_animator drawable is shown in the image view until Picasso has loaded
            // the picture.
            Picasso
                    .get()
                    .load("https://s3-ap-south-1.amazonaws.com/audit-asset-bucket-example/" + StaticFields.imageList.get(imageIndex).path)
                    .placeholder(R.drawable.progress_animator)
                    .into(iv_image);
        } else {
            Toast.makeText(this, "No Images To Display", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Each run redraws the seek bar, which also schedules the next run, then shows the elapsed
     * time; the chain ends once the player is no longer playing.
     */
    private Runnable update = new Runnable() {
        public void run() {
            updateSeekbar();
            long currentDuration = mediaPlayer.getCurrentPosition();
            tv_current_time.setText(milliesToTimer(currentDuration));
        }
    };

    private void updateSeekbar() {
        if (mediaPlayer.isPlaying()) {
            // Progress is position as a percentage of duration: 30000 ms into a 120000 ms clip
            // gives 0.25, times 100, so 25. The float cast keeps the division from truncating to
            // 0.
            sb_player.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration()) * 100));
            handler.postDelayed(update, 1000);
        }
    }


    /**
     * Formats milliseconds as [h:]m:ss, padding only the seconds: 65000 gives 1 minute 5 seconds,
     * so 1:05; 3725000 gives 1 hour and a remainder of 125000, which is 2 minutes 5 seconds, so
     * 1:2:05.
     */
    private String milliesToTimer(long milliseconds) {
        String timerString = "";
        String secondsString;

        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Add hours if there
        if (hours > 0) {
            timerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        timerString = timerString + minutes + ":" + secondsString;

        // return timer string
        return timerString;
    }
}//End of class
