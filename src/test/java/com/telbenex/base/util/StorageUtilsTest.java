/*
 * Runs StorageUtils against Robolectric's shadow storage: the primary and secondary volume paths,
 * the APK folder in the external cache, and the session id. addVolume registers one volume for
 * user 0, in the given mount state, whose path also serves as its id and description.
 */
package com.telbenex.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void addVolume(String path, String state) {
        StorageManager storage = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder(path, new File(path), path,
                UserHandle.getUserHandleForUid(0), state).build());
    }

    @Test
    public void primaryAndSecondaryPathsOfMountedVolumes() {
        addVolume("/storage/one", Environment.MEDIA_MOUNTED);
        // With one mounted volume, that volume is the primary path and there is no secondary.
        assertEquals("/storage/one", StorageUtils.getPrimaryStoragePath(context));
        assertNull(StorageUtils.getSecondaryStoragePath(context));
        addVolume("/storage/two", Environment.MEDIA_MOUNTED);
        // The next mounted volume that is added becomes the secondary path.
        assertEquals("/storage/two", StorageUtils.getSecondaryStoragePath(context));
    }

    @Test
    public void unmountedSecondaryGivesNull() {
        addVolume("/storage/one", Environment.MEDIA_MOUNTED);
        addVolume("/storage/two", Environment.MEDIA_UNMOUNTED);
        // An unmounted second volume is not reported, so the secondary path stays null.
        assertNull(StorageUtils.getSecondaryStoragePath(context));
    }

    @Test
    public void apkFolderUnderExternalCache() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String dirName = "/" + StorageUtils.getDownloadDirName();
        File dir = StorageUtils.getApkDir(context, dirName);
        // The leading slash in dirName is dropped: the folder sits directly under the external
        // cache dir, and getApkDir creates it.
        assertEquals(new File(context.getExternalCacheDir(), StorageUtils.getDownloadDirName()), dir);
        assertTrue(dir.isDirectory());
        assertFalse(StorageUtils.hasApkFile(context, dirName));
        assertTrue(new File(dir, "launcher.apk").createNewFile());
        // hasApkFile becomes true once launcher.apk exists in that folder.
        assertTrue(StorageUtils.hasApkFile(context, dirName));
    }

    @Test
    public void sessionIdIsNewAtEachReset() {
        assertNull(StorageUtils.getSessionId());
        StorageUtils.resetSessionId();
        String first = StorageUtils.getSessionId();
        StorageUtils.resetSessionId();
        // The session id is null until the first reset, and each reset gives a value that differs
        // from the one before.
        assertNotEquals(first, StorageUtils.getSessionId());
    }
}
