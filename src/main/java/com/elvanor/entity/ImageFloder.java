package com.elvanor.entity;

import java.io.File;

/**
 * 图片文件夹: its path, the first image found in it, the number of images and its name.
 */
public class ImageFloder {
	private String dir;
	private String firstImagePath;
	private String name;
	private int count;

	public String getDir() {
		return dir;
	}

	/** Also takes the folder's name from the last part of the path. */
	public void setDir(String dir) {
		this.dir = dir;
		this.name = new File(dir).getName();
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
