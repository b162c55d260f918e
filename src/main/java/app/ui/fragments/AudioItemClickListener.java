/*
 * Toggles playback for one audio item: a tap on the path now playing pauses it, a tap on the
 * current but paused path resumes it, and any other path starts playing from scratch.
 */
package app.ui.fragments;

import android.view.View;

class AudioItemClickListener implements View.OnClickListener {
    final AudioPlayerFragment player;
    final String path;

    AudioItemClickListener(AudioPlayerFragment player, String path) { this.player = player; this.path = path; }

    @Override
    public void onClick(View v) {
        if (player.mediaPlayer.isPlaying() && path.equals(player.currentPath)) {
            player.pausePlayback();
            return;
        }
        if (path.equals(player.currentPath)) {
            player.resumePlayback();
            return;
        }
        player.startPlaying(path);
    }
}
