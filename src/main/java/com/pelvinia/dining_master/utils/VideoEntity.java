package com.pelvinia.dining_master.utils;

/**
 * Plain holder for one local video file. Its fields are public and set directly.
 */
public class VideoEntity {
	
	/**
	 * ID 本地视频文件的ID
	 */
	public int ID;
	
	/**
	 * 视频文件名称
	 */
	public String title;
	
	/**
	 * 视频文件路径
	 */
	public String filePath;
	
	/**
	 * 视频文件大小
	 */
	public int size;
	
	/**
	 * 视频时长
	 */
	public int duration;

}
