package com.elvanor.entity;

import java.io.Serializable;

/**
 * Groups a name and descr string with up to four image strings.
 */
public class Corp implements Serializable{
	public String name;
	public String descr;
	public String image1;
	public String image2;
	public String image3;
	public String image4;
	
}
