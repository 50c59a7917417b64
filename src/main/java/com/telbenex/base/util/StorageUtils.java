/*
 * Finds external storage volumes and a cache directory that may hold a downloaded APK, and keeps a
 * random session id. From API 14 on, volume paths and their mount states come from
 * StorageManager's getVolumePaths and getVolumeState, called through ReflectUtils. On older
 * versions it falls back to the single directory that Environment reports. getApkDir builds its
 * directory from the external cache path, and hasApkFile looks for "launcher.apk" inside it.
 */
package com.telbenex.base.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

public class StorageUtils {
    private static final String APK_FILE_NAME = "launcher.apk";
    private static final String DOWNLOAD_DIR_NAME = "DownloadedApk";
    /**
     * Static and shared by every caller; it stays null until resetSessionId runs.
     */
    private static UUID sessionId;

    private static int getSdkInt(){
        return Build.VERSION.SDK_INT;
    }

    public static String getPrimaryStoragePath(Context context) {
        String primaryStorage = null;
        if (getSdkInt() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            String[] volumePaths = ReflectUtils.callMethod("getVolumePaths", storageManager, String[].class, null, null);
            if (volumePaths != null && volumePaths.length >= 1) {
                // The first reported volume counts as primary only while it is mounted, otherwise
                // the result stays null.
                if (isVolumeMounted(context, volumePaths[0])) {
                    primaryStorage = volumePaths[0];
                }
            }
        } else {
            // Below API 14 this returns the same directory as getSecondaryStoragePath.
            primaryStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return primaryStorage;
    }

    public static String getSecondaryStoragePath(Context context) {
        String secondaryStorage = null;
        if (getSdkInt() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            String[] volumePaths = ReflectUtils.callMethod("getVolumePaths", storageManager, String[].class, null, null);
            // A second volume is needed, so with zero or one path, or a null array, the result is
            // null.
            if (volumePaths != null && volumePaths.length >= 2) {
                if (isVolumeMounted(context, volumePaths[1])) {
                    secondaryStorage = volumePaths[1];
                }
            }
        } else {
            secondaryStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return secondaryStorage;
    }

    public static boolean isVolumeMounted(Context context, String path) {
        boolean mounted = false;
        if (path == null) {
            return false;
        }
        if (getSdkInt() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            String state;
            // An IllegalArgumentException from getVolumeState is treated as not mounted rather
            // than thrown.
            try {
                state = ReflectUtils.callMethod("getVolumeState", storageManager, String.class, new Class[]{String.class}, new Object[]{path});
            } catch (IllegalArgumentException e) {
                return false;
            }
            // The comparison starts from the constant, so a null state yields false.
            mounted = Environment.MEDIA_MOUNTED.equals(state);
        } else {
            mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }
        return mounted;
    }
    public static void resetSessionId() {
        sessionId = UUID.randomUUID();
    }

    public static boolean hasApkFile(Context context, String dirName) {
        // getApkDir may create the directory as a side effect of this existence check.
        File apkDir = getApkDir(context, dirName);
        File apkFile = new File(apkDir, getApkFileName());
        return apkFile.exists();
    }

    public static String getApkFileName() {
        return APK_FILE_NAME;
    }

    public static String getDownloadDirName() {
        return DOWNLOAD_DIR_NAME;
    }

    public static File getApkDir(Context context, String dirName) {
        // Null is also returned when storage is unmounted or the directory cannot be created.
        if (context == null) {
            return null;
        }
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if(sdCardExist)
        {
            String cacheDirPath = context.getExternalCacheDir().getAbsolutePath();
            if (!TextUtils.isEmpty(cacheDirPath)) {
                // dirName is appended with no separator, so "/x/cache" plus "/DownloadedApk" gives
                // "/x/cache/DownloadedApk", and without the leading slash it becomes
                // "/x/cacheDownloadedApk".
                File file = new File(cacheDirPath + dirName);
                if(!file.exists()) {
                    file.mkdirs();
                }
                // This checks again because the result of mkdirs is ignored, and a directory that
                // is still missing gives null.
                if (file.exists()) {
                    return file;
                }
            }
        }
        return null;
    }

    public static String getSessionId() {
        // Returns null before the first resetSessionId call.
        if (sessionId != null) {
            return sessionId.toString();
        }
        return null;
    }

}
