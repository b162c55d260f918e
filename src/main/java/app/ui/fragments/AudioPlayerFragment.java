/*
 * Plays one audio message's local file with a play button and a seek bar. Listeners in this
 * package receive the fragment and call startPlaying, pausePlayback, resumePlayback and
 * stopMediaPlayer. These methods share one MediaPlayer and a progress runnable that updateProgress
 * posts on the root view 100 ms ahead. The views are set only in onCreateView, so playback calls
 * need it to have run first. onDestroy releases the player.
 */
package app.ui.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.devlomi.fireapp.model.realms.Message;
import com.kakkari.messenger.R;

import java.io.IOException;

public class AudioPlayerFragment extends android.support.v4.app.Fragment {
    Message audioMessage;
    String currentPath;
    /**
     * There is one player for the fragment's whole life; it is released in onDestroy and never
     * recreated.
     */
    final MediaPlayer mediaPlayer = new MediaPlayer();
    ImageView playButton;
    SeekBar seekBar;
    View view;
    final Runnable progressUpdater = new AudioProgressUpdater(this);
    /**
     * Refers to the same runnable object as progressUpdater.
     */
    final Runnable seekRunnable = progressUpdater;
    /**
     * Package-private, like the other fields, so listeners built with this fragment can reach it.
     */
    boolean stopOnTap;
    float touchStartX;

    public static AudioPlayerFragment newInstance(Message audioMessage) {
        AudioPlayerFragment fragment = new AudioPlayerFragment();
        fragment.audioMessage = audioMessage;
        return fragment;
    }

    public void setStopOnTap(boolean stopOnTap) {
        this.stopOnTap = stopOnTap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_audio_player, container, false);
        playButton = view.findViewById(R.id.btn_play_audio);
        seekBar = view.findViewById(R.id.seekbar_audio);
        playButton.setOnClickListener(new AudioItemClickListener(this, audioMessage.getLocalPath()));
        seekBar.setOnSeekBarChangeListener(new AudioSeekListener(this));
        view.setOnTouchListener(new AudioTouchListener(this));
        mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        return view;
    }

    void startPlaying(String path) {
        try {
            // reset returns the player to idle from any state, including after stop, so
            // setDataSource is allowed.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // On a file that can't be read nothing changes: currentPath keeps its old value and
            // playback does not start.
            return;
        }
        currentPath = path;
        // getDuration and getCurrentPosition are both in milliseconds, so the progress and max
        // share one scale.
        seekBar.setMax(mediaPlayer.getDuration());
        resumePlayback();
    }

    void pausePlayback() {
        mediaPlayer.pause();
        cancelProgressUpdates();
        playButton.setImageResource(R.drawable.ic_play_arrow);
    }

    void resumePlayback() {
        mediaPlayer.start();
        playButton.setImageResource(R.drawable.ic_pause);
        updateProgress();
    }

    void stopMediaPlayer() {
        mediaPlayer.stop();
        currentPath = null;
        cancelProgressUpdates();
        seekBar.setProgress(0);
        playButton.setImageResource(R.drawable.ic_play_arrow);
    }

    void updateSeekBar() {
        // Moves the bar to the player's position, then schedules the next update.
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        updateProgress();
    }

    void updateProgress() {
        // removeCallbacks in cancelProgressUpdates drops any pending post, which is how pausing
        // and stopping halt the updates.
        view.postDelayed(progressUpdater, 100);
    }

    void cancelProgressUpdates() {
        view.removeCallbacks(progressUpdater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }
}
