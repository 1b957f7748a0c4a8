/*
 * Small file helpers: a class-load step creates a cache directory on external storage, and static
 * methods show a toast, test whether a file exists, and copy a file byte for byte.
 */
package com.draritro.overseasdk.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class FileUtil {

	static{
		// Runs once when the class loads, and only while external storage is mounted. mkdirs also
		// creates any missing parent folders.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			File path = new File(Environment.getExternalStorageDirectory(),
					"/Android/data/acme/cache");
			if(!path.exists()) {
				path.mkdirs();
			}
		}
	}

	public static void showToast(Context activity, String msg) {
		Toast.makeText(activity, msg, 2000).show();
	}

	private static final Pattern DIGITS_PATTERN = Pattern.compile("\\d+");

	/**
	 * 功能描述 : 判断文件是否存在
	 */
	public static boolean exists(String fullFileName) {
		File file = new File(fullFileName);
		return file.exists();
	}

	 public static boolean copyFile(String oldPath, String newPath) throws IOException
	 {
	 boolean flag=false;
	 // Returns false without touching the destination when the source is absent. Otherwise the
	 // destination is overwritten in 1 KB chunks, and read or write errors propagate as
	 // IOException.
	 if(exists(oldPath)){
		 FileInputStream inStream = new FileInputStream(new File(oldPath));
		 byte[] buf = new byte[1024];
		 FileOutputStream fs = new FileOutputStream(new File(newPath));
		 int len;
		 while ((len = inStream.read(buf))!=-1) 
	        {
	            fs.write(buf, 0, len); 
	        }
	        inStream.close();
	        fs.close();
	        flag=true; 
	 }
	        
	     return flag;
	 }

}
