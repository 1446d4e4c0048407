/*
 * Writes a stream into a file, but first empties the app's internal files directory once the
 * regular files in it add up to at least 1 MB. Also saves bitmaps as JPEG files.
 */
package com.telvitia.bellerageonline.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CacheManagerUtils {
    public final static int MAX_SIZE = 1024 * 1024;    // 1 MB

    public static void writeCacheFile(Context context, File cacheFile, InputStream inputStream) throws IOException {
        // The size check and the cleanup look at context.getFilesDir(), whatever directory
        // cacheFile is in, and both run before the write, so the new file is neither counted nor
        // deleted this time.
        if (isBigEnough(context)) {
            cleanFilesDir(context);
        }
        FileUtils.writeFile(cacheFile, inputStream);
    }

    public static boolean isBigEnough(Context context) {
        File[] files = context.getFilesDir().listFiles();
        int directorySize = 0;
        // Only regular files at the top level are summed; entries that are directories add
        // nothing.
        for(File file : files) {
            if(file.isFile()) {
                directorySize += file.length();
            }
        }
        return directorySize >= MAX_SIZE;
    }

    public static void cleanFilesDir(Context context) {
        File[] files = context.getFilesDir().listFiles();
        for(File file : files) {
            file.delete();
        }
    }

    public static void saveBitmapToFile(Bitmap bmp, File file) throws IOException {
        FileOutputStream outStream = new FileOutputStream(file);
        // 100 is the highest JPEG quality setting; JPEG keeps no alpha channel.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        outStream.flush();
        outStream.close();
    }


}
