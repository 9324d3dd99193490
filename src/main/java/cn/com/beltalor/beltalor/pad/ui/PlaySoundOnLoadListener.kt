/*
 * Plays the sound whose id it was built with once SoundPool reports a finished load.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.media.SoundPool

class PlaySoundOnLoadListener(private val soundId: Int) :
    SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        soundPool?.play(soundId, 50F, 50F, 1, 0, 1F)
    }
}
