package com.elvanor.entity;

import java.io.Serializable;

/**
 * Keeps a city's id and name, with a check flag that starts false.
 */
public class City implements Serializable{
	public int id;
	public String name;
	public boolean check=false;
}
