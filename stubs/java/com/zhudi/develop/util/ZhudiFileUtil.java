// Stand-in for the unpublished com.zhudi.develop utility library: file helper (only what the app calls).
package com.zhudi.develop.util;

import java.io.File;

public class ZhudiFileUtil {

    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
