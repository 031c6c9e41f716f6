package app.util.cache;

import android.content.Context;
import android.util.Log;

import app.util.BuildFlags;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CachingStringBuilder {
	private int threshold;
	private StringBuilder buffer;
	private Context context;
	private File cacheFile;
	private OutputStream cacheStream;

	public CachingStringBuilder(Context context, int threshold) {
		this.context = context;
		this.threshold = threshold;
		buffer = new StringBuilder(threshold);
	}

	public CachingStringBuilder append (char c) {
		if (cacheFile!=null) {
			try {
				reopenCacheStream();
				cacheStream.write(String.valueOf(c).getBytes());
			} catch (IOException ioe) {
				if (BuildFlags.DEBUG) {
					Log.e("CachingStringBuilder", "error writing to cache file", ioe);
				}
			}
		} else {
			buffer.append(c);
			if (buffer.length() >= threshold && context!=null) {
				spillToFile();
			}
		}
		return this;
	}

	public CachingStringBuilder append (String s) {
		if (cacheFile!=null) {
			try {
				reopenCacheStream();
				cacheStream.write(s.getBytes());
			} catch (IOException ioe) {
				if (BuildFlags.DEBUG) {
					Log.e("CachingStringBuilder", "error writing to cache file", ioe);
				}
			}
		} else {
			buffer.append(s);
			if (buffer.length() >= threshold && context!=null) {
				spillToFile();
			}
		}
		return this;
	}

	@Override public String toString() {
		if (cacheStream!=null) {
			//write the last few bytes to ensure they're on filesystem
			try {
				cacheStream.close();
				cacheStream = null;
			} catch (Exception e) {}
		}
		if (cacheFile!=null) {
			return "\u0000stringcache_" + cacheFile.getPath();
		} else {
			return buffer.toString();
		}
	}

	private void reopenCacheStream() throws IOException {
		if (cacheStream==null) {
			cacheStream = new BufferedOutputStream(new FileOutputStream(cacheFile, true));
		}
	}

	private void spillToFile() {
		String randomFileName = String.valueOf(System.currentTimeMillis());
		boolean randFileUnique = false;
		cacheFile = new File(context.getCacheDir(), String.valueOf(randomFileName));
		while ( !randFileUnique ) {
			if (!cacheFile.exists()) {
				randFileUnique = true;
				break;
			}
			randomFileName = randomFileName + "_";
			cacheFile = new File(context.getCacheDir(), randomFileName);
		}
		try {
			cacheStream = new BufferedOutputStream(new FileOutputStream(cacheFile));
			cacheStream.write(buffer.toString().getBytes());
			buffer = null;
		} catch (Exception e) {
			try { if (cacheStream!=null) cacheStream.close(); } catch (IOException ioe) {}
			cacheStream = null;
			cacheFile.delete();
			cacheFile = null;
			if (BuildFlags.DEBUG) {
				Log.e("CachingStringBuilder", "error writing to cache file", e);
			}
		}
	}
}
