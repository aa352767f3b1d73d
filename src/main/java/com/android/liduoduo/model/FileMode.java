/*
 * Keeps small data in external storage under the ldd folder. creatFile writes one text record to
 * liduoduo.tmp and readFile returns that file's whole text. saveFile writes a bitmap into the Im
 * subfolder, and readImage loads tu.png from that same subfolder. The static path field is
 * overwritten by both text methods.
 */
package com.android.liduoduo.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileMode {
	/**
	 * creatFile sets this to the directory and readFile sets it to the full file path; readImage
	 * and saveFile use their own local path.
	 */
	private static String path;

	/**
	 * Stores the record as phone&&day&&shareUrl; for example phone "123", day 7 and url "u" give
	 * "123&&7&&u".
	 */
	public static void creatFile(String phone, int day, String shareUrl) {
		path = Environment.getExternalStorageDirectory().toString() + "/ldd/";
		File f = new File(path);
		if (!f.exists()) {
			f.mkdir();
		}else if (!f.isDirectory()) {
			f.mkdir();
		} 
		
		File ff = new File(path, "liduoduo.tmp");
		if (!ff.exists()) {
			try {
				ff.createNewFile();
				BufferedWriter bw = new BufferedWriter(new FileWriter(ff, true));
				bw.write(phone + "&&" + day + "&&" + shareUrl);
				bw.close();
			} catch (IOException e) {
				// Write failures are only printed, so the caller gets no sign that nothing was
				// stored.
				e.printStackTrace();
			}
		}else {
			// Deleting and recreating the file lets the append-mode writer start empty, so only
			// the latest record remains.
			ff.delete();
			try {
				ff.createNewFile();
				BufferedWriter bw = new BufferedWriter(new FileWriter(ff, true));
				bw.write(phone + "&&" + day + "&&" + shareUrl);
				bw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			}
	}

	/**
	 * Returns the whole file text, "wu" when the file does not exist, and null when reading
	 * throws.
	 */
	public static String readFile() {
		path = Environment.getExternalStorageDirectory().toString() + "/ldd/"
				+ "liduoduo.tmp";
		File f = new File(path);
		String phone = null;
		if (f.exists()) {
			try (FileReader fr = new FileReader(f)) {
				StringBuffer sb = new StringBuffer();
				// Reads 1024-char chunks and appends each one until read returns -1 at end of
				// file.
				char[] buffer = new char[1024];
				int count = fr.read(buffer);
				while (count != -1) {
					sb.append(new String(buffer, 0, count));
					count = fr.read(buffer);
				}
				return sb.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			phone = "wu";
		}
		return phone;
	}
	
	/**
	 * Only the Im folder's existence is checked; when tu.png is missing or cannot be decoded,
	 * decodeFile gives null and the drawable holds no bitmap.
	 */
	public static Drawable readImage() {
		String path = Environment.getExternalStorageDirectory().toString() + "/ldd/"
				+ "Im";
		File f = new File(path);
		BitmapDrawable bd = null;
		if (f.exists()) {
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(path+"/tu.png");  
				bd = new BitmapDrawable(bitmap);
				return bd;
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}else {
			bd = null;
		}
		return bd;
	}
	
	/** 
     * 保存文件 
     *  
     * @param bm 
     * @param fileName 
     * @throws IOException 
     */  
    public static void saveFile(Bitmap bm, String fileName) throws IOException {
    	// Writes into the same Im folder that readImage reads, creating missing folders first.
    	String path = Environment.getExternalStorageDirectory().toString() + "/ldd/"
				+ "Im";
        File dirFile = new File(path);  
        if(!dirFile.exists()){  
            dirFile.mkdirs();  
        }  
        File myCaptureFile = new File(path, fileName);  
        if(!myCaptureFile.exists()){  
            myCaptureFile.createNewFile();  
        }  
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));  
        // Always encodes as JPEG at quality 80, whatever extension fileName has, so a name like
        // tu.png still holds JPEG data.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);  
        bos.flush();  
        bos.close();  
    }

}
