package video

import android.media.MediaPlayer

/** Makes the prepared video loop. */
class LoopingPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
    }
}
