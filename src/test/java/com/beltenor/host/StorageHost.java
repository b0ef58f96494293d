package com.beltenor.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import java.io.File;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * Plays the phone's storage (a host): the internal storage is the StorageManager's primary volume and
 * reports its size and free space through StatFs, as a phone's does (the test host's own reports none); an
 * SD card can be inserted, as a mounted removable volume with its own size.
 */
public class StorageHost {
    private StorageHost() {}

    /**
     * The internal storage (the data partition and the shared storage, the phone's primary volume) holds
     * this many MB, of which this many are free.
     */
    public static void internal(int totalMb, int freeMb) {
        File shared = Environment.getExternalStorageDirectory();
        for (File dir : new File[]{Environment.getDataDirectory(), AppHost.context().getFilesDir(), shared}) {
            ShadowStatFs.registerStats(dir, totalMb * 256, freeMb * 256, freeMb * 256);
        }
        StorageManager sm = AppHost.context().getSystemService(StorageManager.class);
        for (StorageVolume v : sm.getStorageVolumes()) {
            if (shared.equals(v.getDirectory())) return;
        }
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("primary", shared, "内部存储",
                UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
    }

    /** An SD card of this many MB, this many free, is inserted; returns its root. */
    public static File sdCard(int totalMb, int freeMb) {
        File root = new File(AppHost.context().getCacheDir().getParentFile(), "sdcard-1234");
        root.mkdirs();
        StorageVolume volume = new StorageVolumeBuilder("1234-5678", root, "SD卡", UserHandle.getUserHandleForUid(0),
                Environment.MEDIA_MOUNTED).setIsRemovable(true).build();
        shadowOf(AppHost.context().getSystemService(StorageManager.class)).addStorageVolume(volume);
        ShadowStatFs.registerStats(root, totalMb * 256, freeMb * 256, freeMb * 256);
        return root;
    }
}
