/*
 * Updates the seek bar while audio plays and stopOnTap is false, then drops its own pending posts
 * from the view.
 */
package app.ui.fragments;

class AudioProgressUpdater implements Runnable {
    final AudioPlayerFragment player;

    AudioProgressUpdater(AudioPlayerFragment player) { this.player = player; }

    @Override
    public void run() {
        if (player.mediaPlayer.isPlaying() && !player.stopOnTap)
            player.updateSeekBar();
        player.view.removeCallbacks(this);
    }
}
