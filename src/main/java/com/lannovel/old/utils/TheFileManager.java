/*
 * Loads images by URL into views through a two-level cache: a synchronized map of soft references
 * in memory and files on disk named after the URL's hash. It also caches serialized ad and reply
 * objects. The constructor starts three looper threads whose handlers run the queued downloads.
 * Each finished download is posted back through uiHandler after a 100 ms delay, and the view's tag
 * is checked again before the bitmap is set. A null map value marks a URL whose download has
 * already been queued. destroy() stops the looper threads and drops the map, after which the view
 * loaders skip all caching.
 */
package com.lannovel.old.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.lannovel.old.models.AdModel;
import com.lannovel.old.models.ReplyModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class TheFileManager
{
	/**
	 * Keyed by Math.abs of the URL's hashCode, the same number used as the disk file name. A key
	 * mapped to null means a download was queued and has not yet stored a result.
	 */
	private Map<Integer, SoftReference<Bitmap>> softCache;
	/**
	 * When external storage is not mounted, all three directories resolve to the same app cache
	 * directory. Image files and the ad and reply files then share one folder.
	 */
	private File cacheDir, vapDir, adDir;
	private Context context;
	/**
	 * Filled by the three download threads started in the constructor. Downloads are handed to a
	 * handler taken from it with getNext, and destroy walks it from head for numItems nodes.
	 */
	private CircLinkedList<MyHandler> circularLinkedList;
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates this object. Every view update from a download is posted through it so it runs on
	 * that thread.
	 */
	private Handler uiHandler = new Handler(); 

	/**
	 * Each instance is created on its own download thread after Looper.prepare, so it is bound to
	 * that thread's looper. Runnables posted to it run on that thread.
	 */
	private static class MyHandler extends Handler{
		boolean _bClosed = false;
		/**
		 * Synchronized and guarded by _bClosed, so a second call does nothing. Quitting the looper
		 * ends Looper.loop() and lets the download thread finish.
		 */
		public synchronized void quit(){
			if (!_bClosed)
			{
				Looper looper = getLooper();
				if (looper != null)
					looper.quit();
				_bClosed = true;
			}
		}

	}

	public TheFileManager(Context ctx,boolean force){
		context = ctx; 
		circularLinkedList = new CircLinkedList<MyHandler>();
		// Each thread must call Looper.prepare before creating its MyHandler, or the handler has
		// no looper to bind to. Looper.loop() then blocks and serves the posted downloads until
		// quit.
		Thread td = new Thread("download1"){
			public void run() {
				Looper.prepare();
				circularLinkedList.addLast(new MyHandler());
				Looper.loop();
			}
		};
		td.start();
		td = new Thread("download2"){
			public void run() {
				Looper.prepare();
				circularLinkedList.addLast(new MyHandler());
				Looper.loop();
			}
		};
		td.start();
		td = new Thread("download3"){
			public void run() {
				Looper.prepare();
				circularLinkedList.addLast(new MyHandler());
				Looper.loop();
			}
		};
		td.start();
		// Pauses 100 ms so the three threads can add their handlers before any download asks
		// circularLinkedList for one.
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {}
		softCache = Collections.synchronizedMap(new HashMap<Integer, SoftReference<Bitmap>>());
		cacheDir =  getCacheDir(context);
		vapDir = getVAPDir(context);
		adDir = getAdDir(context);
	}

	/**
	 * Uses the lannovel/ads folder on external storage when it is mounted and the app cache
	 * directory otherwise. The folder is created if missing.
	 */
	public static File getAdDir(Context context){
		File adDir=null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			adDir = new File(Environment.getExternalStorageDirectory(), "lannovel/ads");
		else
			adDir = context.getCacheDir();
		if(!adDir.exists())
			adDir.mkdirs();
		return adDir;
	}
	public static File getCacheDir(Context context){
		File cacheDir=null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(), "lannovel/images");
		else
			cacheDir = context.getCacheDir();
		if(!cacheDir.exists())
			cacheDir.mkdirs();
		return cacheDir;
	}
	public static File getPhoneBookDir(Context context){
		File cacheDir=null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(), "lannovel/pb");
		else
			cacheDir = context.getCacheDir();
		if(!cacheDir.exists())
			cacheDir.mkdirs();
		return cacheDir;
	}
	public static File getVAPDir(Context context){
		File vapDir=null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			vapDir = new File(Environment.getExternalStorageDirectory(), "lannovel/vap");
		else
			vapDir = context.getCacheDir();
		if(!vapDir.exists())
			vapDir.mkdirs();
		return vapDir;
	}
	/**
	 * Unlike the other directory getters, the fallback is a lannovel/capture subfolder inside the
	 * app cache directory.
	 */
	public static File getCameraDir(Context context){
		File cacheDir=null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(), "lannovel/capture");
		else{
			File f = context.getCacheDir();
			if(f!=null)
				cacheDir = new File(f,"lannovel/capture");
		}
		if(!cacheDir.exists())
			cacheDir.mkdirs();
		return cacheDir;
	}
	/**
	 * Deletes only the entries directly inside the capture folder. File.delete fails on a folder
	 * that still has contents.
	 */
	public static void clearCameraPics(Context ctx){
		File dir = getCameraDir(ctx);
		if(dir!=null && dir.exists()){
			File[] files = dir.listFiles();
			if(files != null){
				for(File f : files)
					f.delete();
			}
		}
	}
	/**
	 * Returns 0 when the folder cannot be listed, as well as when it is empty.
	 */
	public static int getImagesCount(Context ctx){
		File dir = getCacheDir(ctx);
		if(dir!=null && dir.exists()){
			File[] files = dir.listFiles();
			if(files == null)
				return 0;
			else
				return files.length;
		}
		else
			return 0;
	}
	/**
	 * Trims a cache folder to its newest files: homePage keeps 1000, vap keeps 100 and cachedAds
	 * keeps 25. Any other cacheType leaves dir null, so nothing is deleted. For example, 30 ad
	 * files are sorted newest first and indexes 25 to 29, the 5 oldest, are deleted.
	 */
	public static void deleteImages(Context ctx, String cacheType){
		File dir = null;
		int num_images = 0;
		
		if(cacheType.equals("homePage")){
			dir = getCacheDir(ctx);
			num_images = 1000;
		}
		else if(cacheType.equals("vap")){
			dir = getVAPDir(ctx);
			num_images = 100;
		}else if(cacheType.equals("cachedAds")){
			dir = getAdDir(ctx);
			num_images = 25;
		}
			
		if(dir!=null && dir.exists()){
			File[] files = dir.listFiles();
			if(files != null && files.length>num_images){
				// newest files first
				Arrays.sort(files, new Comparator<Object>() {
					public int compare(Object o1, Object o2) {
						File f1 = ((File) o1);
						File f2 = ((File) o2);	        		
						if(f1.lastModified()<f2.lastModified())
							return 1;
						else if(f1.lastModified()>f2.lastModified())
							return -1;
						else
							return 0;
					}
				});
				//keep only the newest num_images files
				for(int i = num_images; i< files.length;i++){
					files[i].delete();
				}
			}
		}
	}
	public static boolean isSDCardMounted(Context context){
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			return true;
		else
			return false;
	}
	/**
	 * Quits the looper of each handler in the list. Clearing and then nulling softCache makes
	 * every loader that checks softCache skip to its default branch, and makes queued downloads
	 * skip storing their results.
	 */
	public void destroy()
	{
		Node<MyHandler> loopNode = circularLinkedList.head;
		MyHandler tmpHandler;
		for(int i=0; i < circularLinkedList.numItems;i++){

			if (loopNode != null)
			{
				tmpHandler = loopNode.getData();
				if (tmpHandler != null)
				{
					tmpHandler.quit();
				}
				loopNode = loopNode.next;
			}
		}
		softCache.clear();
		softCache = null;//releasing softcache

	}
	/**
	 * Copies in 1024-byte chunks until read returns -1. Any exception silently ends the copy, and
	 * neither stream is closed here, so callers close both.
	 */
	public static void copyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}
	/**
	 * Returns null when the file is missing, when decoding runs out of memory, or when
	 * decodeStream itself returns null. The stream is always closed in finally.
	 */
	public static Bitmap getBitmap(File f){
		Bitmap bmp=null;
		InputStream is=null;
		try {
			is = new FileInputStream(f);
			bmp=BitmapFactoryInstrumentation.decodeStream(is);
		} catch (FileNotFoundException e) {
			bmp = null;
		} catch (OutOfMemoryError e){
			bmp = null;
		} finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return bmp;
	}
	/**
	 * Downloads on the calling thread, so it must not run on the UI thread. For example,
	 * "a".hashCode() is 97, so the file is cacheDir/97. It returns that absolute path, or null
	 * when the download throws before the path is set.
	 */
	public String getFile(String downloadUrl){
		boolean download = false;
		String path=null;
		if(downloadUrl!=null){
			int hash=Math.abs(downloadUrl.hashCode());
			File check= new File(cacheDir,String.valueOf(hash));
			if(check.exists()){
				path = check.getAbsolutePath();
			}else{
				//bitmap not exist
				download = true;
			}
			if(download){
				File file = new File(cacheDir,String.valueOf(hash));
				InputStream is=null;
				try {
					is= new URL(downloadUrl).openStream();
					OutputStream os = new FileOutputStream(file);
					copyStream(is, os);
					os.flush();
					os.close();
					is.close();
					path = file.getAbsolutePath();
				} catch (MalformedURLException e) {
				} catch (IOException e) {
				} 
			}
		}
		return path;
	}
	/**
	 * Looks in the memory map first, then the disk file, and otherwise queues a download on a
	 * worker thread. The caller must have set the view's tag to the same hash in decimal.
	 * Integer.parseInt(getTag().toString()) is compared with hash so that a view now showing
	 * another URL is not overwritten, and a null or non-numeric tag throws.
	 */
	public void getFile(String downloadUrl,final ImageView img, int defaultImage){
		img.setBackgroundDrawable(null);
		boolean download=false;
		if(downloadUrl!=null && softCache!=null){
			final int hash = Math.abs(downloadUrl.hashCode());




			if(softCache.containsKey(hash)){
				final SoftReference<Bitmap> ref = softCache.get(hash);
				// A null value means this URL's download is already queued. The default image is
				// shown and no second download is started.
				if(ref == null)
				{
					img.setImageResource(defaultImage);
					return;

				}

				if (!ref.isEnqueued())
				{
					// ref.get() is read twice here, so the bitmap may be collected between the two
					// reads. In that case bmp is null and the code falls through to the disk file.
					final WeakReference<Bitmap> bmp = ref.get() != null? new WeakReference<Bitmap>(ref.get()) : null;
					if(bmp!=null && bmp.get()!= null&& img!=null && Integer.parseInt(img.getTag().toString())==hash){		        			
						img.setImageBitmap(bmp.get());
						return;
					}
				}					   
			}
			// This is reached on a memory miss, a collected bitmap, or a tag mismatch. The file is
			// decoded on the calling thread.
			final File check= new File(cacheDir,String.valueOf(hash));
			if(check.exists()){
				try (InputStream is = new FileInputStream(check)) {
					final WeakReference<Bitmap> bmp = new WeakReference<Bitmap>(BitmapFactoryInstrumentation.decodeStream(is));
					if(bmp!=null && img!=null && Integer.parseInt(img.getTag().toString())==hash)
					{
						softCache.put(hash, new SoftReference<Bitmap>(bmp.get()));
						img.setImageBitmap(bmp.get());
					}
				} catch (IOException e) {
				}

			}else{
				download=true;
				//bitmap not exist
			}
			if(download){
				img.setBackgroundDrawable(null);
				img.setImageResource(defaultImage);
				softCache.put(hash, null);//null is assigned just to make sure that this url is already in process
				// The download, the file write and the decode all run on that handler's thread.
				// Only setImageBitmap is posted back through uiHandler.
				Handler h=circularLinkedList.getNext();
				h.post(new Runnable(){
					public void run() {
						File file = new File(cacheDir,String.valueOf(hash));
						InputStream is=null;
						try {
							is= new URL(downloadUrl).openStream();
							OutputStream os = new FileOutputStream(file);
							copyStream(is, os);
							os.flush();
							os.close();
							is.close();
						} catch (MalformedURLException e) {
						} catch (IOException e) {}
						// is is non-null once the connection opened, even if copyStream stopped
						// early. A failed decode stores a soft reference to null, which later
						// lookups treat as a miss.
						if(is!=null){
							final WeakReference<Bitmap> bmp = new WeakReference<Bitmap>(getBitmap(file));
							if (softCache !=null)
							{
								softCache.put(hash, new SoftReference<Bitmap>(bmp.get()));
								// The tag check is repeated after the 100 ms delay because the
								// view may have been rebound to another URL while the download
								// ran. Exceptions such as a null tag are swallowed.
								uiHandler.postDelayed(new Runnable(){
									public void run() {
										try{
											if(bmp!=null && img!=null && Integer.parseInt(img.getTag().toString())==hash){
												img.setImageBitmap(bmp.get());
											}
										}catch(Exception e){}
									}},100); 
							}
						}
					}
				});
			}
		}else{
			img.setImageResource(defaultImage);
		}
	}
	/**
	 * Works like the ImageView loader but does no tag check and falls back to nothing. ImageViews
	 * get the bitmap as their image and other views get it as a BitmapDrawable background. A null
	 * map value is not treated as in progress: the code goes on to the disk check.
	 */
	public void getBackground(final String downloadUrl,  View img){
		boolean download=false;
		if(downloadUrl!=null && softCache!=null){
			final int hash = Math.abs(downloadUrl.hashCode());




			if(softCache.containsKey(hash)){
				final SoftReference<Bitmap> ref = softCache.get(hash);
				if (ref !=null && !ref.isEnqueued())
				{
					final Bitmap cacheRef = ref.get();
					if(cacheRef!= null && img!=null){
						final WeakReference<Bitmap> bmp = new WeakReference<Bitmap>(cacheRef);
						
						if(img instanceof ImageView){
							((ImageView) img).setImageBitmap(bmp.get()); 
						}else{
							BitmapDrawable icon = new BitmapDrawable(context.getResources(),bmp.get()); 
							img.setBackgroundDrawable(icon);
						}
					}
				}

			}
			// This runs even after a memory hit has set the view, so a cached bitmap is followed
			// by a disk decode that sets the view again.
			final File check= new File(cacheDir,String.valueOf(hash));
			if(check!=null && check.exists()){
				FileInputStream is = null;
				try {
					is = new FileInputStream(check);
					Bitmap bimp = BitmapFactoryInstrumentation.decodeStream(is);
					if(bimp!=null)
					{
						softCache.put(hash, new SoftReference<Bitmap>(bimp));
						if(img!=null){
							final WeakReference<Bitmap> bmp = new WeakReference<Bitmap>(bimp);
							
							if(img instanceof ImageView){
								((ImageView) img).setImageBitmap(bmp.get()); 
							}else{
								BitmapDrawable icon = new BitmapDrawable(context.getResources(),bmp.get()); 
								img.setBackgroundDrawable(icon);
							}
						}
					}
				} catch (FileNotFoundException e) {
				} finally {
					if (is != null)
					{
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}else{
				download=true;
				//bitmap not exist
			}
			if(download){
				softCache.put(hash, null);//null is assigned just to make sure that this url is already in process
				Handler h=circularLinkedList.getNext();
				h.post(new Runnable(){
					public void run() {
						File file = new File(cacheDir,String.valueOf(hash));
						InputStream is=null;
						try {
							is= new URL(downloadUrl).openStream();
							OutputStream os = new FileOutputStream(file);
							copyStream(is, os);
							os.flush();
							os.close();
							is.close();
						} catch (MalformedURLException e) {
						} catch (IOException e) {

						}
						// Unlike the ImageView loader, a null decode result is neither cached nor
						// posted.
						if(is!=null){
							final Bitmap b =getBitmap(file);
							if ((softCache != null) && (b != null))
							{
								softCache.put(hash, new SoftReference<Bitmap>(b));
								uiHandler.postDelayed(new Runnable(){
									public void run() {
										try{
											if(b!= null){
												final WeakReference<Bitmap> bmp = new WeakReference<Bitmap>(b);
												if(img instanceof ImageView){
													((ImageView) img).setImageBitmap(bmp.get()); 
												}else{
													BitmapDrawable icon = new BitmapDrawable(context.getResources(),bmp.get()); 
													img.setBackgroundDrawable(icon);
												}
											}
										}catch(Exception e){}
									}},100); 
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Shows the image scaled to a fixed height of 200 dp, keeping its aspect ratio, and hides the
	 * view when scaling or decoding fails. The context parameter, not the field, supplies the
	 * display metrics.
	 */
	@SuppressLint("NewApi")
	public void getVAPBackground(Context context,final String downloadUrl,final ImageView imageView){
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
		final int IMAGE_HEIGHT = (int)px; 
		boolean download=false;
		if(downloadUrl!=null && softCache!=null){
			final int hash = Math.abs(downloadUrl.hashCode());
			if(softCache.containsKey(hash)){
				final SoftReference<Bitmap> ref = softCache.get(hash);
				if (ref !=null && !ref.isEnqueued())
				{
					final Bitmap b = ref.get();
					try{
						if(b!=null && imageView!=null){
							int height = b.getHeight();
							int width = b.getWidth();
							// Integer math scales the width in proportion to the new height. For
							// example, at density 2.0 IMAGE_HEIGHT is 400, so a 300x600 bitmap
							// becomes 200x400. A source height of 0 throws ArithmeticException,
							// which the catch turns into View.GONE.
							width = ((width* IMAGE_HEIGHT)/height);
							height = IMAGE_HEIGHT;
							// Guards against rounding to zero: a 1x1000 bitmap gives 1*400/1000 =
							// 0, which becomes 400. height was just set to IMAGE_HEIGHT, so the
							// next line only changes it if IMAGE_HEIGHT is 0.
							width = width==0?IMAGE_HEIGHT:width;
							height = height==0?IMAGE_HEIGHT:height;
							final WeakReference<Bitmap> bmp = new WeakReference<Bitmap>(Bitmap.createScaledBitmap(b,width,height,true));
							imageView.setImageBitmap(bmp.get());
							imageView.setVisibility(View.VISIBLE);
							return;
						}
					}catch(Exception e){
						imageView.setVisibility(View.GONE);
					}
				}
			}
			final File check= new File(cacheDir,String.valueOf(hash));
			if(check!=null && check.exists()){
				try (FileInputStream is = new FileInputStream(check)) {
					Bitmap b =BitmapFactoryInstrumentation.decodeStream(is);
					if(b!=null && imageView!=null){
						softCache.put(hash, new SoftReference<Bitmap>(b));
						int height = b.getHeight();
						int width = b.getWidth();
						width = ((width* IMAGE_HEIGHT)/height);
						height = IMAGE_HEIGHT;
						width = width==0?IMAGE_HEIGHT:width;
						height = height==0?IMAGE_HEIGHT:height;
						final WeakReference<Bitmap> bmp = new WeakReference<Bitmap>(Bitmap.createScaledBitmap(b, width, height, true));
						imageView.setImageBitmap(bmp.get());
						imageView.setVisibility(View.VISIBLE);
					}
				} catch (FileNotFoundException e) {imageView.setVisibility(View.GONE);} catch (OutOfMemoryError e){imageView.setVisibility(View.GONE);} catch (IOException e) {}
			}else{
				download=true;
			}
			if(download){
				softCache.put(hash, null);//null is assigned just to make sure that this url is already in process
				Handler h=circularLinkedList.getNext();
				h.post(new Runnable(){
					public void run() {
						File file = new File(cacheDir,String.valueOf(hash));
						InputStream is=null;
						try {
							is= new URL(downloadUrl).openStream();
							OutputStream os = new FileOutputStream(file);
							copyStream(is, os);
							os.flush();
							os.close();
							is.close();
						} catch (MalformedURLException e) {
						} catch (IOException e) {

						} catch (NullPointerException e) {
							is = null;
						}
						// The catch above for NullPointerException resets is to null, so a failure
						// while opening or writing skips decoding and posting.
						if(is!=null){
							final Bitmap icon = getBitmap(file);
							if (softCache != null)
							{
								softCache.put(hash, new SoftReference<Bitmap>(icon));
								uiHandler.postDelayed(new Runnable(){
									public void run() {
										try{
											if(icon!=null && imageView!=null){
												int height = icon.getHeight();
												int width = icon.getWidth();
												width = ((width* IMAGE_HEIGHT)/height);
												height = IMAGE_HEIGHT;
												width = width==0?IMAGE_HEIGHT:width;
												height = height==0?IMAGE_HEIGHT:height;
												WeakReference<Bitmap> bmp = new WeakReference<Bitmap>(Bitmap.createScaledBitmap(icon, width, height, true));
												imageView.setImageBitmap(bmp.get());
												imageView.setVisibility(View.VISIBLE);
											}
										}catch(Exception e){
											imageView.setVisibility(View.GONE);
										}catch(OutOfMemoryError e){
											imageView.setVisibility(View.GONE);
										}
									}},100); 
							}
						}
					}
				});
			}
		}
	}
	/**
	 * Returns at once without waiting for a download. If the file exists, its fresh decode
	 * replaces any value found in memory. Otherwise a download is queued and the memory value,
	 * possibly null, is returned, so a later call after the download finishes finds the file.
	 */
	public Bitmap getImageBitmap(String downloadUrl){
		boolean download=false;
		Bitmap result = null;
		Bitmap cacheBmp = null;
		if(downloadUrl!=null && softCache!=null){
			final int hash = Math.abs(downloadUrl.hashCode());

			if(softCache.containsKey(hash)){
				final SoftReference<Bitmap> ref = softCache.get(hash);
				if (ref !=null && !ref.isEnqueued())
				{
					cacheBmp = ref.get();
				}
			}
			final File check= new File(cacheDir,String.valueOf(hash));
			if(check.exists()){
				try (InputStream is = new FileInputStream(check)) {
					Bitmap b = BitmapFactoryInstrumentation.decodeStream(is);
					if(b!=null)
					{
						softCache.put(hash, new SoftReference<Bitmap>(b));
						cacheBmp = b;
					}
				} catch (IOException e) {
				}

			}else{
				download=true;
				//bitmap not exist
			}
			// Once the file is missing, a download is queued on every call, because the null
			// marker written here is not checked by this method.
			if(download){
				softCache.put(hash, null);//null is assigned just to make sure that this url is already in process
				Handler h=circularLinkedList.getNext();
				h.post(new Runnable(){
					public void run() {
						File file = new File(cacheDir,String.valueOf(hash));
						InputStream is=null;
						try {
							is= new URL(downloadUrl).openStream();
							OutputStream os = new FileOutputStream(file);
							copyStream(is, os);
							os.flush();
							os.close();
							is.close();
						}catch(Exception e){}
						if(is!=null){
							final Bitmap bmp = getBitmap(file);
							if (softCache != null)
							{
								softCache.put(hash, new SoftReference<Bitmap>(bmp));

							}
						}
					}
				});
			}
			result = cacheBmp;
		}
		return result;
	}
	/**
	 * Runs the whole lookup, including any download, on a new thread, and reads and writes vapDir
	 * instead of cacheDir. It shares softCache, so the same URL hit through cacheDir reuses that
	 * entry. runnable is called on the uiHandler thread right after the bitmap is set, and only
	 * when the tag still matches.
	 */
	public void getVAPFile(final String downloadUrl, final ImageView img,final Runnable runnable) {
		new Thread(){
			public void run() {
				boolean download = false;
				if(!TextUtils.isEmpty(downloadUrl)){
					if(downloadUrl!=null && softCache!=null){
						final int hash = Math.abs(downloadUrl.hashCode());
						if(softCache.containsKey(hash)){
							SoftReference<Bitmap> ref = softCache.get(hash);
							// The download for this URL is already queued or running, so this call
							// ends without touching the view.
							if(ref == null)
							{

								return;
							}

							if (!ref.isEnqueued())
							{
								final Bitmap b=ref.get();
								if(b!=null && img!=null && Integer.parseInt(img.getTag().toString())==hash){
									postVAPBitmap(img, b, runnable);
									return;
								}
							}
						}
						File check= new File(vapDir,String.valueOf(hash));
						if(check.exists()){
							try {
								final Bitmap b = getBitmap(check);
								if(b!=null && img!=null && Integer.parseInt(img.getTag().toString())==hash){
									softCache.put(hash, new SoftReference<Bitmap>(b));
									postVAPBitmap(img, b, runnable);
								}
								// Returns after a disk hit even when the tag no longer matches, so
								// no download is started for a file that is already present.
								return;
							} catch(Exception e) {}
						}else{
							//bitmap not exist
							download=true;
						}
						if(download){
							softCache.put(hash, null);
							final File file = new File(vapDir,String.valueOf(hash));
							InputStream is=null;
							try {
								is= new URL(downloadUrl).openStream();
								OutputStream os = new FileOutputStream(file);
								copyStream(is, os);
								os.flush();
								os.close();
								is.close();
							} catch (MalformedURLException e) {
							} catch (IOException e) {}
							// The download ran on this thread. The decode also runs here, and only
							// the view update is posted.
							if(is!=null && softCache!=null){

									final Bitmap bmp = getBitmap(file);
									softCache.put(hash, new SoftReference<Bitmap>(bmp));
									uiHandler.postDelayed(new Runnable(){
										public void run() {
											try{
												if(bmp!=null && img!=null && Integer.parseInt(img.getTag().toString())==hash){
													img.setBackgroundDrawable(null);
													img.setImageBitmap(bmp);
													runnable.run();
												}
											}catch(Exception e){}
										}},100); 
							}
						}
					}
				}
			}
		}.start();
	}	

	/**
	 * Called from the worker thread in getVAPFile. The view update and runnable are posted so they
	 * run on uiHandler's thread.
	 */
	private void postVAPBitmap(final ImageView img, final Bitmap b, final Runnable runnable) {
		uiHandler.post(new Runnable(){
			public void run() {
				img.setBackgroundDrawable(null);
				img.setImageBitmap(b);
				runnable.run();
			}});
	}

	/**
	 * Writes the ad as a Java-serialized object to "2_" plus adId. Every error is ignored, so a
	 * failed write leaves no file or a partial one.
	 */
	public void saveAd(AdModel adData){
		File file = new File(adDir,"2_"+adData.adId);
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(file));
			oos.writeObject(adData);
		} catch (FileNotFoundException e) {
		} catch(IOException e){
		} finally{
			if(oos!=null){
				try {
					oos.close();
				} catch (IOException e) {
				}
			}
		}
	}
	/** Reads only an object of the given class: the ads folder is open to other apps. */
	private static ObjectInputStream readerOf(InputStream in, final Class<?> type) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// resolveClass is called for each class descriptor in the stream, including those
				// of nested field objects. Any class whose name differs from type stops the read
				// with InvalidClassException.
				if (!desc.getName().equals(type.getName()))
					throw new InvalidClassException(desc.getName());
				return super.resolveClass(desc);
			}
		};
	}

	public AdModel getCachedAd(long adId){
		AdModel adData = null;
		File check = new File(adDir,"2_"+adId);
		if(check.exists()){
			FileInputStream fileIn = null;
			ObjectInputStream in = null;
			try {
				fileIn = new FileInputStream(check);
				in = readerOf(fileIn, AdModel.class);
				// Any failure, including a rejected class or a truncated file, is caught and
				// leaves adData null.
				adData= (AdModel) in.readObject();
			}
			catch (Exception e) {
			} finally  {
				// Closing the ObjectInputStream also closes fileIn, so fileIn is closed directly
				// only when the wrapper was never created.
				if(in!=null){
					try {
						in.close();
					} catch (IOException e) {}
				} else if(fileIn!=null){
					try {
						fileIn.close();
					} catch (IOException e) {}
				}
			}
		}
		return adData;
	}

	/**
	 * The "1_" prefix keeps replies apart from the "2_" ads in the same folder. Both count toward
	 * the 25-file limit on that folder.
	 */
	public void saveReply(ReplyModel reData){
		// The trim runs on its own thread while the reply is written below. The two steps are not
		// ordered, so the new file may or may not be counted in this trim.
		new Thread(){
			public void run() {
				deleteImages(context, "cachedAds");
			}
		}.start();
		File file = new File(adDir,"1_"+reData.id);
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(file));
			oos.writeObject(reData);
		} catch (FileNotFoundException e) {
		} catch(IOException e){
		} finally{
			if(oos!=null){
				try {
					oos.close();
				} catch (IOException e) {
				}
			}
		}
	}
	/**
	 * Reads back what saveReply wrote, allowing only ReplyModel in the stream. It returns null
	 * when the file is missing or unreadable.
	 */
	public ReplyModel getCachedReply(long replyId){
		ReplyModel reData = null;
		File check = new File(adDir,"1_"+replyId);
		if(check.exists()){
			FileInputStream fileIn = null;
			ObjectInputStream in = null;
			try {
				fileIn = new FileInputStream(check);
				in = readerOf(fileIn, ReplyModel.class);
				reData= (ReplyModel) in.readObject();
			}
			catch (Exception e) {
			} finally  {
				if(in!=null){
					try {
						in.close();
					} catch (IOException e) {}
				}
			}
		}
		return reData;
	}
}
