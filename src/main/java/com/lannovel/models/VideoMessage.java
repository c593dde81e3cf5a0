package com.lannovel.models;

/**
 * Immutable pair of video and thumbnail URLs, set only in the constructor.
 */
public class VideoMessage {

	private String fileURL = null;
	private String thumbURL = null;
	
	public VideoMessage(String fileurl, String thumbUrl){
		fileURL = fileurl;
		thumbURL = thumbUrl;
	}
	
	/**
	 * @return the file URL
	 */
	public String getFileUrl() {
		return fileURL;
	}
	
	/**
	 * @return the thumbnail URL
	 */
	public String getThumbUrl() {
		return thumbURL;
	}
	
	
	
}
