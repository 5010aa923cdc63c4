package com.elvanor.entity;

import java.io.Serializable;

/**
 * Holds a single name string.
 */
public class Lable implements Serializable{
	public String name;
	
}
