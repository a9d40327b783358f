package login

import android.media.MediaPlayer

/**
 * ログイン画面の背景動画: plays in a loop without sound.
 */
class VideoPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.isLooping = true
        mediaPlayer.setVolume(0f, 0f)
    }
}
