package com.selnotro.baselib;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SdcardHelper {

	/** 
     * 检查SDcard是否加载 
     */  
    public static boolean checkSDCardMount() {
    	String state = Environment.getExternalStorageState(); 
    	boolean mExternalStorageAvailable = false;
    	boolean mExternalStorageWriteable = false;
    	if (Environment.MEDIA_MOUNTED.equals(state)) {
    	    // We can read and write the media
    	    mExternalStorageAvailable = mExternalStorageWriteable = true;
    	} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
    	    // We can only read the media
    	    mExternalStorageAvailable = true;
    	    mExternalStorageWriteable = false;
    	} else {
    	    // Something else is wrong. It may be one of many other states, but all we need
    	    //  to know is we can neither read nor write
    	    mExternalStorageAvailable = mExternalStorageWriteable = false;
    	}
    	// True for both read-write and read-only mounts; every other state returns false.
    	return (mExternalStorageAvailable || mExternalStorageWriteable); 
    }
    
    public static String getSDCardpath() {
    	File sdcardDir = Environment.getExternalStorageDirectory(); 
    	return sdcardDir.toString(); 
    }
    
    public static String getDownloadCachepath() {
    	File f = Environment.getDownloadCacheDirectory();
    	return f.toString(); 
    }
    
    public static String getDatapath() {
    	File f = Environment.getDataDirectory();
    	return f.toString(); 
    }
    
    public static String getRootpath() {
    	File f = Environment.getRootDirectory();
    	return f.toString(); 
    }
    
    public static String getTemppath() {
    	return "/data/local/tmp"; 
    }
    
    /**
     * The int-returning StatFs getters used below are deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
	public static long getAvailableSize(String path) {
    	StatFs sf = new StatFs(path);
    	//获取单个数据块的大小(Byte)
    	int blockSize = sf.getBlockSize();
    	//空闲的数据块的数量
    	long availableBlocks = sf.getAvailableBlocks();
    	// availableBlocks is long, so the product is computed in long; 4096 × 1,000,000 =
    	// 4,096,000,000 would overflow int.
    	return availableBlocks * blockSize;
    }
    
    @SuppressWarnings("deprecation")
	public static long getTotalSize(String path) {
    	StatFs sf = new StatFs(path);
    	int blockSize = sf.getBlockSize();
    	long totalBlocks = sf.getBlockCount();
    	// Same long multiplication as getAvailableSize, giving total capacity in bytes.
    	return totalBlocks * blockSize;
    }
    
    
}
