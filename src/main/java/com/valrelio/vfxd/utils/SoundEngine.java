/*
 * Plays one sound effect through a SoundPool of at most two streams. prepareResource starts an
 * asynchronous load, onLoadComplete keeps the sample id on success, and playSoundEffect stays
 * silent until then because a zero id means nothing is loaded.
 */
package com.valrelio.vfxd.utils;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.valrelio.vfxd.ChessApplication;
import com.valrelio.vfxd.R;

/**
 * @description： 声音引擎
 */

public final class SoundEngine implements SoundPool.OnLoadCompleteListener {

    private SoundPool soundPool;

    private int soundId;

    public static SoundEngine create() {
        return new SoundEngine();
    }

    private SoundEngine() {
        initialize();
    }

    private void initialize() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(audioAttributes)
                .build();
        soundPool.setOnLoadCompleteListener(this);
    }

    //需要时才加载音效文件
    public void prepareResource() {
        soundPool.load(ChessApplication.getContext(), R.raw.sound, 1);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Status 0 marks a successful load; a failed load leaves the id at 0.
        if (status == 0) {
            this.soundId = sampleId;
        }
    }

    public void playSoundEffect() {
        if (soundId != 0) {
            // Full volume on both channels, priority 1, no loop and normal rate.
            soundPool.play(this.soundId, 1, 1, 1, 0, 1);
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.autoPause();
            soundPool.unload(soundId);
            // Zeroing the id keeps later play calls silent.
            soundId = 0;
            soundPool.release();
        }
    }

}
