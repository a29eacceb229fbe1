/*
 * Loads and plays sound effects. fnInit must run first: it builds a pool of at most 10 streams and
 * a load listener. fnSoundLoad and fnPlaySound share two maps. One maps paths to sound ids. The
 * other holds volumes waiting for a load to finish, and the listener drains it.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.File;
import java.util.HashMap;

/**
 * Plays the game's sound effects through a SoundPool. Sounds are keyed by their full file path.
 */
public class MySound {

    private Context m_Context = null;
    private SoundPool m_SoundPool = null;

    /**
     * Maps a path to the id that SoundPool.load returned. The entry exists from the moment loading
     * is requested, not from when it finishes.
     */
    private final HashMap<String, Integer> m_SoundIds = new HashMap<>();
    // Volumes of sounds asked for before they were loaded, by sound id
    private final HashMap<Integer, Float> m_PendingVolumes = new HashMap<>();

    public void fnInit(Context context)
    {
        m_Context = context;

        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        m_SoundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(attributes).build();
        m_SoundPool.setOnLoadCompleteListener((soundPool, soundId, status) -> {
            // Removing the volume makes a queued play happen only once. Status 0 means success; a
            // failed load drops the volume without playing it.
            Float volume = m_PendingVolumes.remove(soundId);
            if (volume != null && status == 0) {
                // Priority 1, no loop, normal rate.
                soundPool.play(soundId, volume, volume, 1, 0, 1.f);
            }
        });
    }

    /**
     * Preloads every file in the folder "sound" of the app's files directory, the game's
     * writable path.
     */
    public void fnSoundLoad()
    {
        File[] files = new File(m_Context.getFilesDir(), "sound").listFiles();
        // listFiles returns null when the folder is missing or is not a directory.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subfolders are skipped, and paths already in the map are not loaded again, so a
            // second call loads only new files.
            if (file.isFile() && !m_SoundIds.containsKey(file.getAbsolutePath())) {
                fnLoad(file.getAbsolutePath());
            }
        }
    }

    /**
     * A preloaded sound plays at once. Any other is loaded first and plays once it is loaded.
     */
    public void fnPlaySound(String path, float volume)
    {
        Integer soundId = m_SoundIds.get(path);
        if (soundId != null) {
            m_SoundPool.play(soundId, volume, volume, 1, 0, 1.f);
        } else {
            m_PendingVolumes.put(fnLoad(path), volume);
        }
    }

    private int fnLoad(String path)
    {
        int soundId = m_SoundPool.load(path, 1);
        m_SoundIds.put(path, soundId);
        return soundId;
    }
}
