/*
 * Keeps playback in step with the seek bar during a drag: posted progressUpdater runs are removed
 * when the drag starts and again on release, then playback seeks and updateProgress runs.
 */
package app.ui.fragments;

import android.widget.SeekBar;

class AudioSeekListener implements SeekBar.OnSeekBarChangeListener {
    final AudioPlayerFragment player;

    AudioSeekListener(AudioPlayerFragment player) { this.player = player; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        player.seekBar.removeCallbacks(player.progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        player.seekBar.removeCallbacks(player.progressUpdater);
        // seekTo takes milliseconds, so the bar's range must be in milliseconds for the seek to
        // land correctly.
        player.mediaPlayer.seekTo(seekBar.getProgress());
        player.updateProgress();
    }
}
