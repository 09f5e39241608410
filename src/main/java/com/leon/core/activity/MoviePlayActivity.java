/*
 * Shows a video screen: onCreate reads both extras from the launching intent, points the back mark
 * at finish, and starts playback at once, with a platform media controller for pause and seek.
 */
package com.leon.core.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendalin.xkkfdj.R;

/**
 * Plays the video of the "url" extra under the "title" extra; back closes.
 */
public class MoviePlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_play);
        TextView title = findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // Playback starts as soon as the URI is set, so the launcher must supply the "url" extra.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
