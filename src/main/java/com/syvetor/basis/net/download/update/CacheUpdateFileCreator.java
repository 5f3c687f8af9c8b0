/*
 * Gives the update plugin the file locations for a downloaded update, inside a subdirectory of the
 * app's external cache, or the internal cache when external storage is unavailable and
 * getExternalCacheDir returns null. Each request empties that subdirectory first, so any earlier
 * download is discarded, and the returned file name ends with the entity's version name.
 */
package com.syvetor.basis.net.download.update;

import updater.framework.plugin.lib.base.UpdateFileCreator;
import updater.framework.plugin.lib.model.UpdateEntity;

import android.content.Context;

import com.syvetor.basis.utils.FileUtils;
import com.syvetor.vipgift.StringCipher;

import java.io.File;

import org.lzh.framework.updatepluginlib.util.ActivityManager;

public class CacheUpdateFileCreator extends UpdateFileCreator {


    private File getDownloadDir() {
        Context context = ActivityManager.get().getApplicationContext();
        File file = context.getExternalCacheDir();
        if (file == null) {
            file = context.getCacheDir();
        }
        return new File(file, StringCipher.decipher(new byte[]{}, new byte[]{}));
    }

    @Override
    public File createDownloadFile(UpdateEntity entity) {
        File file = getDownloadDir();
        // Deleting comes before mkdirs so the directory is recreated empty and the returned file's
        // parent exists.
        FileUtils.deleteFile(getDownloadDir().getAbsolutePath());
        file.mkdirs();
        return new File(file, StringCipher.decipher(new byte[]{}, new byte[]{}) + entity.getVersionName());
    }

    @Override
    public File createTempFile(UpdateEntity entity) {
        // Follows the same clear-then-create sequence, so requesting a temp file also wipes
        // whatever the directory held.
        File file = getDownloadDir();
        FileUtils.deleteFile(getDownloadDir().getAbsolutePath());
        file.mkdirs();
        return new File(file, StringCipher.decipher(new byte[]{}, new byte[]{}) + entity.getVersionName());
    }
}
