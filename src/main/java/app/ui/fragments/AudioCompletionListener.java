/*
 * Stops the fragment's media player when a track finishes and switches the play button back to the
 * play icon.
 */
package app.ui.fragments;

import android.media.MediaPlayer;

import com.kakkari.messenger.R;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayerFragment player;

    AudioCompletionListener(AudioPlayerFragment player) { this.player = player; }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.stopMediaPlayer();
        player.playButton.setImageResource(R.drawable.ic_play_arrow);
    }
}
