/*
 * Keeps serializable objects in an in-memory map keyed by string and mirrors each one to a file
 * named after its key under files/object_cache. The constructor reloads every readable file into
 * the map when getInstance is first called, so later get calls are plain map lookups. put updates
 * the map at once and writes the file on the BackgroundExecutor pool. A value read right after put
 * therefore comes from memory, even before its file exists.
 */
package com.calnoza.fakechat.helper;

import android.text.TextUtils;

import com.calnoza.fakechat.MainApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class ObjectCache {

    private static class InstanceHolder {
        private static ObjectCache instance = new ObjectCache();
    }

    public static ObjectCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Instance field initializers run before the constructor body, so cache already exists here
     * even though it is declared further down.
     */
    private ObjectCache() {
        loadDiskCache();
    }

    private void loadDiskCache() {
        String cacheDirPath = getCacheDir();
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) {
            return;
        }
        if (!cacheDir.isDirectory()) {
            return;
        }
        // listFiles gives null on an I/O error, which leaves the cache empty.
        File[] childFiles = cacheDir.listFiles();
        if (childFiles == null) {
            return;
        }
        for (File file : childFiles) {
            // The file name becomes the key, matching the names put writes; files that fail to
            // deserialize are skipped.
            String key = file.getName();
            Object value = readFromFile(file);
            if (value != null) {
                cache.put(key, value);
            }
        }
    }

    private String getCacheDir() {
        // The directory is created when missing, so the exists check in loadDiskCache fails only
        // if mkdir failed.
        String cacheDirPath = MainApplication.getInstance().getFilesDir() + File.separator + "object_cache";
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return cacheDirPath;
    }

    private Object readObjectFile(File file) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        if (file == null) {
            return null;
        }
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            // Any read or class-resolution failure is printed and turns into null, which callers
            // treat as no stored value.
            return ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Without a readable header only the file stream is open.
            Closeable opened = ois != null ? ois : fis;
            if (opened != null) {
                try {
                    opened.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private HashMap<String, Object> cache = new HashMap<>();

    /**
     * The cast is unchecked, so a type mismatch surfaces as ClassCastException where the caller
     * assigns the result. Null or empty keys and absent keys all give null.
     */
    public <T> T get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Object obj = cache.get(key);
        if (obj == null) {
            return null;
        }
        return (T) obj;
    }

    public <T> T readFromFile(File file) {
        if (file == null) {
            return null;
        }
        if (!file.exists()) {
            return null;
        }
        Object obj = readObjectFile(file);
        if (obj == null) {
            return null;
        }
        return (T) obj;
    }

    /**
     * Null values are ignored, so put cannot remove an entry. The key is used as a file name and
     * must not contain path separators. The object and everything it references must be
     * Serializable; otherwise the write fails with an IOException that is only printed, and the
     * entry stays in memory but not on disk.
     */
    public void put(String key, Object object) {
        if (object == null) {
            return;
        }
        cache.put(key, object);
        BackgroundExecutor.getInstance().execute(() -> {
            File cacheFile = new File(getCacheDir() + File.separator + key);
            if (!cacheFile.exists()) {
                try {
                    cacheFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileOutputStream fos = null;
            ObjectOutputStream oos = null;
            try {
                // FileOutputStream truncates an existing file, so each put replaces the previous
                // content for that key.
                fos = new FileOutputStream(cacheFile);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(object);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Without a written header only the file stream is open.
                    Closeable opened = oos != null ? oos : fos;
                    if (opened != null) {
                        opened.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
