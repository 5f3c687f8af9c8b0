/*
 * Deletes a path depth-first, children before their directory, because File.delete fails on a
 * non-empty directory; only the top path's result is returned.
 */
package com.syvetor.basis.utils;

import java.io.File;

public class FileUtils {

    // 删除文件或整个目录
    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
