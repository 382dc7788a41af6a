/*
 * Plays numbered sound effects from a single SoundPool, loading each raw resource the first time
 * it is requested. play maps an effect number to a sample id, then either starts the sample or
 * parks the request in waiting. onLoadComplete marks the sample as loaded and starts any request
 * parked for it.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

/**
 * Short button effects by number (the room uses 3 = move, 4 = grab, 7 = click), each from the raw
 * resource "effect_<number>", loaded on first use. Effects may overlap, so they share a SoundPool.
 */
public class EffectPlayer implements SoundPool.OnLoadCompleteListener {
    private static EffectPlayer instance;

    private final Context context;
    private final SoundPool pool;
    /** effect number to SoundPool sample */
    private final SparseIntArray samples = new SparseIntArray();
    private final SparseBooleanArray loaded = new SparseBooleanArray();
    /** samples asked for before they finished loading, with their loop flag */
    private final SparseBooleanArray waiting = new SparseBooleanArray();

    public static synchronized EffectPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new EffectPlayer(context.getApplicationContext());
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    private EffectPlayer(Context context) {
        this.context = context;
        // At most four effects sound at once, all on the music stream.
        pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        pool.setOnLoadCompleteListener(this);
    }

    public void play(int index, boolean loop) {
        int sample = samples.get(index);
        // SparseIntArray returns 0 for an unknown key, so 0 here means this effect has not been
        // loaded yet.
        if (sample == 0) {
            int rawRes = context.getResources().getIdentifier("effect_" + index, "raw", context.getPackageName());
            // When no effect_<n> resource exists, getIdentifier returns 0 and the request is
            // dropped without a sound.
            if (rawRes == 0) {
                return;
            }
            sample = pool.load(context, rawRes, 1);
            samples.put(index, sample);
        }
        if (loaded.get(sample)) {
            start(sample, loop);
        } else {
            // A second request made before loading ends overwrites the stored loop flag, so only
            // the latest request plays.
            waiting.put(sample, loop);
        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sample, int status) {
        // A non-zero status means the load failed: the sample is never marked loaded, and any
        // request waiting for it stays parked.
        if (status != 0) {
            return;
        }
        loaded.put(sample, true);
        int at = waiting.indexOfKey(sample);
        if (at >= 0) {
            boolean loop = waiting.valueAt(at);
            waiting.delete(sample);
            start(sample, loop);
        }
    }

    /** Frees the loaded sounds; the next getInstance starts afresh. */
    public void release() {
        pool.release();
        synchronized (EffectPlayer.class) {
            instance = null;
        }
    }

    private void start(int sample, boolean loop) {
        // A loop value of -1 repeats until stopped and 0 plays once; both channels are at full
        // volume with priority 1 and normal rate.
        pool.play(sample, 1f, 1f, 1, loop ? -1 : 0, 1f);
    }
}
