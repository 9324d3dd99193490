/*
 * Plays the stored sound once, at priority 1 and normal rate, after loading completes.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.media.SoundPool

class SoundLoadListener(private val soundId: Int) : SoundPool.OnLoadCompleteListener {
  override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
    soundPool.play(soundId, 50F, 50F, 1, 0, 1F)
  }
}
