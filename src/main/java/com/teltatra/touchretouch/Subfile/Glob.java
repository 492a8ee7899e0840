/*
 * Static state shared between screens. listAllImages appends the absolute paths of a directory's
 * direct .jpg, .jpeg and .png files, matched case-insensitively, to IMAGEALLARY, without clearing
 * the list or skipping duplicates. A missing or unreadable directory adds nothing.
 */
package com.teltatra.touchretouch.Subfile;

import java.io.File;
import java.util.ArrayList;

public class Glob {
	public static int position;
	public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();
	public static String Edit_Folder_name1 = "PixelSweep";

	public static void listAllImages(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = file.getName().toLowerCase();
			if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				IMAGEALLARY.add(file.getAbsolutePath());
			}
		}
	}
}
