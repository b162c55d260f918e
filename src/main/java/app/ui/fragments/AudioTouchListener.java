/*
 * Treats a press and release at the same x as a tap on the player view; a tap calls
 * cancelProgressUpdates, and while audio plays it either stops playback (stopOnTap) or refreshes
 * the seek bar once.
 */
package app.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

class AudioTouchListener implements View.OnTouchListener {
    final AudioPlayerFragment player;

    AudioTouchListener(AudioPlayerFragment player) { this.player = player; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The press x is stored so the release can be tested for a tap; returning true keeps the
        // following events coming here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            player.touchStartX = event.getX();
            return true;
        }
        // The x values are compared exactly, so any horizontal movement between press and release
        // means the gesture is not handled as a tap.
        if (event.getAction() == MotionEvent.ACTION_UP && player.touchStartX == event.getX()) {
            player.cancelProgressUpdates();
            if (!player.mediaPlayer.isPlaying()) return true;
            if (player.stopOnTap) {
                player.stopMediaPlayer();
                player.cancelProgressUpdates();
                return true;
            }
            player.updateSeekBar();
            player.view.removeCallbacks(player.seekRunnable);
        }
        return true;
    }
}
