package com.jalvorix.ad.sdk.util;

import java.io.File;

public class FileUtils {

    /** The file name in dir, creating dir if it is missing. */
    public static File getFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }
}
