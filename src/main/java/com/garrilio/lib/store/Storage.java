package com.garrilio.lib.store;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * The game's key-value save store. The whole map is serialized, so arrays and boxed values come
 * back with their exact Java type.
 */
public class Storage {
    /** Save file set through open; null keeps everything in memory only. */
    private static File file;

    private static HashMap<String, Object> map;

    protected Storage() {
    }

    /** Points the store at f and drops the in-memory map so it is reloaded on next access. */
    public static synchronized void open(File f) {
        file = f;
        // Unsaved changes to the old map are dropped.
        map = null;
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> map() {
        if (map == null) {
            if (file != null && file.isFile()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    Object o = in.readObject();
                    if (o instanceof HashMap) {
                        // A file that is missing, unreadable or not a HashMap yields an empty map,
                        // and the next save writes that over the file.
                        map = (HashMap<String, Object>) o;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (map == null) {
                map = new HashMap<>();
            }
        }
        return map;
    }

    public static synchronized void put(String key, Object value) {
        // The value is kept by reference until saved. It must be Serializable, or writeObject
        // throws and the save fails.
        map().put(key, value);
    }

    public static synchronized boolean has(String key) {
        return map().containsKey(key);
    }

    public static synchronized Object getObject(String key) {
        return map().get(key);
    }

    public static int getInt(String key) {
        Object o = getObject(key);
        // A missing key or a value that is not a number gives 0, and a long is truncated by
        // intValue.
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    public static long getLong(String key) {
        Object o = getObject(key);
        return o instanceof Number ? ((Number) o).longValue() : 0L;
    }

    public static boolean getBoolean(String key) {
        Object o = getObject(key);
        return o instanceof Boolean && (Boolean) o;
    }

    public static String getString(String key) {
        Object o = getObject(key);
        // A missing key or a value of another type gives null.
        return o instanceof String ? (String) o : null;
    }

    /** Writes the whole map to file.tmp and renames it over the file; on failure the old file stays. */
    public static synchronized void save() {
        if (file == null) {
            // Without a file, save does nothing and the data lives only in memory.
            return;
        }
        HashMap<String, Object> m = map();
        File tmp = new File(file.getPath() + ".tmp");
        try {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
                out.writeObject(m);
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot rename " + tmp + " to " + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
        }
    }
}
