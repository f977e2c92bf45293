/*
 * Resolves where recordings live and lists them. getWavDir prefers the app's external music folder
 * and falls back to internal storage. getWavFile appends ".wav" to a caller's name. getWavFiles
 * returns only .wav files in that folder, ordered by modification time with the name as
 * tie-breaker.
 */
package com.belvotia.Record;

import android.content.Context;
import android.os.Environment;

import com.belvotia.appliction.MyApplication;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Where AudioRecorder keeps its recordings: the "wav" folder in the app's own music folder.
 */
public class FileUtils {

    private static final String WAV_SUFFIX = ".wav";

    static File getWavDir() {
        Context context = MyApplication.getContext();
        // getExternalFilesDir returns null when shared storage is unavailable, and recording then
        // goes to internal storage.
        File base = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (base == null) {
            base = context.getFilesDir();
        }
        // The folder may not exist yet; AudioRecorder creates it before opening a file.
        return new File(base, "wav");
    }

    static File getWavFile(String fileName) {
        return new File(getWavDir(), fileName + WAV_SUFFIX);
    }

    /**
     * The recordings, oldest first, so the last one is the newest.
     */
    public static List<File> getWavFiles() {
        File[] files = getWavDir().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // Subfolders and files with other suffixes are skipped.
                return file.isFile() && file.getName().endsWith(WAV_SUFFIX);
            }
        });
        List<File> list = new ArrayList<File>();
        // listFiles returns null when the folder is missing or cannot be read, and that gives an
        // empty list.
        if (files == null) {
            return list;
        }
        list.addAll(Arrays.asList(files));
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Explicit comparison avoids overflow from subtracting long times. Files modified
                // in the same millisecond are ordered by name, so the order is stable.
                if (a.lastModified() != b.lastModified()) {
                    return a.lastModified() < b.lastModified() ? -1 : 1;
                }
                return a.getName().compareTo(b.getName());
            }
        });
        return list;
    }
}
