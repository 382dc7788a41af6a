/*
 * Static two-level cache keyed by string. put always stores in memory and writes Serializable
 * values to cache/data/<key> with Java serialization. get prefers memory; otherwise it reads the
 * file and keeps the result in memory. Both methods synchronize on the class.
 */
package com.peltavan.pcg.cache;

import android.util.Log;

import com.peltavan.pcg.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Objects kept by key, in memory and, when Serializable, in a file under the app's cache folder,
 * so that what one run saves (the launcher ads) is there at the next start.
 */
public class DataCache {
    private static final String TAG = "DataCache";
    private static final Map<String, Object> memory = new HashMap<>();

    public static synchronized void put(Object value, String key) {
        memory.put(key, value);
        // Any other value lives only in memory and is gone at the next start.
        if (!(value instanceof Serializable)) {
            return;
        }
        File file = file(key);
        // Creates the data folder on first use. Its result is not checked, so a failure shows up
        // as the IOException below.
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            Log.w(TAG, "not saved: " + key, e);
        }
    }

    /** The object saved under key, or null if there is none. */
    public static synchronized Object get(String key) {
        // Uses containsKey, so a key stored with null returns null without touching the file.
        if (memory.containsKey(key)) {
            return memory.get(key);
        }
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object value = in.readObject();
            memory.put(key, value);
            return value;
        } catch (IOException | ClassNotFoundException e) {
            // An unreadable file, or one whose class no longer matches, gives null, the same as no
            // file.
            Log.w(TAG, "not read: " + key, e);
            return null;
        }
    }

    private static File file(String key) {
        return new File(new File(App.getContext().getCacheDir(), "data"), key);
    }
}
