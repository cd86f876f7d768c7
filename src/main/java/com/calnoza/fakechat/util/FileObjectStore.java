/*
 * Persists single objects with Java serialization as files in the application's internal files
 * directory, named by the caller. saveObject and loadObject build the same path from fileName, so
 * a name saved with one is read back by the other. Both print and swallow every IOException, so a
 * failure shows up only as nothing written or a null result.
 */
package com.calnoza.fakechat.util;

import android.text.TextUtils;

import com.calnoza.fakechat.MainApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 写入读取
 *
 */
public class FileObjectStore {

    /**
     * 将一个对象保存到一个文件中
     *
     * @param object   要保存的对象
     * @param fileName 对象数据的路径
     * @param <T>      要保存的对象类型
     */
    public static <T> void saveObject(T object, String fileName) {

        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        if (object == null) {
            return;
        }

        // fileName is appended as given, so a name containing separators points into
        // subdirectories, which must already exist for the open to succeed.
        String path = MainApplication.getInstance().getFilesDir() + File.separator + fileName;

        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            // FileOutputStream without append truncates the file, so each save replaces the whole
            // previous object.
            fileOutputStream = new FileOutputStream(path);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // An open failure has already been printed, so nothing is written and the caller gets no
        // signal. A file that opened but took no header is closed again.
        if (objectOutputStream == null) {
            closeQuietly(fileOutputStream);
            return;
        }

        try {
            objectOutputStream.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Flushing before close pushes out the buffered serialized bytes; closing the
                // object stream also closes the file stream beneath it.
                objectOutputStream.flush();
                objectOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从一个文件中读取出一个对象
     *
     * @param fileName 要读取的文件数据的路径
     * @param <T>      对象的类型
     * @return 读取出的对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T loadObject(String fileName) {

        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        String path = MainApplication.getInstance().getFilesDir() + File.separator + fileName;

        File file = new File(path);

        // A missing file returns null without opening any stream, the same result as any later
        // read failure.
        if (!file.exists()) {
            return null;
        }

        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            objectInputStream = new ObjectInputStream(fileInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A file that opened but has no readable header is closed again.
        if (objectInputStream == null) {
            closeQuietly(fileInputStream);
            return null;
        }

        T t = null;
        try {
            // The cast is unchecked, so a stored object of another type surfaces as
            // ClassCastException where the caller assigns the result, not here.
            t = (T) objectInputStream.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                objectInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Stays null when readObject throws, so null means either absent or unreadable.
        return t;
    }

    /**
     * Used only for the half-opened case, where the object stream was never built around the file
     * stream.
     */
    private static void closeQuietly(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
