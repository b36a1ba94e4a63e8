/*
 * Reports free and total bytes for the internal data partition and for the external storage
 * directory. All four public getters go through size, which builds a StatFs for the path and
 * multiplies the chosen block count by the block size. The external figures are read only while
 * the storage state is mounted; otherwise they are 0.
 */
package com.solvotro.taskmanager;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Reads free and total bytes of the internal data partition and of the SD card.
 */
public class Store {

	public long getAvailableInternalMemorySize() {
		return size(Environment.getDataDirectory(), true);
	}

	public long getTotalInternalMemorySize() {
		return size(Environment.getDataDirectory(), false);
	}

	/**
	 * Free bytes on the SD card, or 0 when none is mounted.
	 */
	public long getAvailableSize() {
		return sdCard() ? size(Environment.getExternalStorageDirectory(), true) : 0;
	}

	/**
	 * Total bytes of the SD card, or 0 when none is mounted.
	 */
	public long getTotalSize() {
		return sdCard() ? size(Environment.getExternalStorageDirectory(), false) : 0;
	}

	private boolean sdCard() {
		// The state string is compared with equals, so any other state, read-only mounted
		// included, counts as no card and both external getters return 0.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * The flag picks free blocks when true and all blocks when false; for example, 262144 free
	 * blocks of 4096 bytes give 1073741824 bytes.
	 */
	private long size(File path, boolean available) {
		StatFs stat = new StatFs(path.getPath());
		// Multiplied as long, so stores over 2 GB do not overflow.
		long blocks = available ? stat.getAvailableBlocks() : stat.getBlockCount();
		return blocks * stat.getBlockSize();
	}
}
