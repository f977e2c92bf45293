/*
 * Writes a bitmap as a quality-90 JPEG into the shared pictures folder and creates the folder
 * first when it is missing. Saving again under the same name overwrites the earlier file.
 */
package com.belvotia.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files written for the album pickers.
 */
public class FileUtils {

    /**
     * Saves the bitmap as name + ".JPEG" in the pictures folder of the external storage. A failed
     * write is logged and leaves no file.
     */
    public static void saveBitmap(Bitmap bm, String picName) {
        if (bm == null) {
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File f = new File(dir, picName + ".JPEG");
        FileOutputStream out = null;
        try {
            // A failed mkdirs is turned into an IOException so it takes the same cleanup path as a
            // failed write.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file. When the folder itself failed, nothing was created
            // and delete just returns false.
            f.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
