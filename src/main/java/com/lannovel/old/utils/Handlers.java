/*
 * Callback types for asynchronous network work. Three interfaces return a decoded image, a parsed
 * XML response or a raw string, each with an error path. Two abstract classes track file
 * transfers. Each keeps the open HttpURLConnection so that stop() can close it and raise the
 * public stopped flag.
 */
package com.lannovel.old.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import org.xmlpull.v1.XmlPullParser;

public class Handlers {
	public interface ImageHandler {
		void onComplete(Bitmap b);
		void onError(Exception e);
	}
	
	public interface ResponseHandler {
		void onComplete(XmlPullParser parser);
		void onError(Exception e);
	}
	public interface JsonResponseHandler {
		void onComplete(String response);
		void onError(Exception e);
	}
	
	public static abstract class FileUploadHandler {
		/**
		 * Must be set by the uploader before stop() is called.
		 */
		public HttpURLConnection connection;
		public abstract void notifyChange(long l);
		public abstract void onComplete(XmlPullParser response);
		public abstract void onError(Exception e);
		public boolean stopped;
		/**
		 * Closes the output stream and disconnects. The stopped flag is set only after cleanup
		 * returns.
		 */
		public void stop() {
			try {
				connection.getOutputStream().close();
				connection.disconnect();
				connection = null;
			} catch (IOException e) {
				e.printStackTrace();
				connection.disconnect();
				connection = null;
			}
			stopped = true;
		}
	}
	
	public static abstract class FileDownloadHandler {
		public HttpURLConnection connection;
		/**
		 * Does nothing by default. Subclasses may override it to receive the total size.
		 */
		protected void setSize(int size) {
			
		}
		public abstract void notifyChange(int datasize);
		public abstract void onComplete();
		public abstract void onError(Exception e);
		public boolean stopped;
		public File downloadfile;
		public void stop() {
			// The flag is raised first, so it is set even when closing fails or the connection is
			// already null.
			stopped = true;
			try {
				connection.getInputStream().close();
				connection.disconnect();
				connection = null;
			} catch (IOException e) {
				e.printStackTrace();
				connection.disconnect();
				connection = null;
			}catch(NullPointerException ne) {
				ne.printStackTrace();
			}
			
		}
	}
}
