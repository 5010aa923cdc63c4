/*
 * Rewinds the MediaPlayer to position 0 each time playback completes, so a later start() plays
 * from the beginning.
 */
package com.elvanor.activity;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final CaptureBarActivity activity;
	PlaybackCompletionListener(CaptureBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		player.seekTo(0);
	}
}
