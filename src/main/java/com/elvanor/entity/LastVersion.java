package com.elvanor.entity;

import java.io.Serializable;

/**
 * Describes an app version: id, descr, no and downs strings, a long newat, and updateType and
 * verCode ints.
 */
public class LastVersion implements Serializable {
	public int id;	
	public String descr ;	
	public String no ;
	public String downs;
	public long newat;
	public int updateType;
	public int verCode;
}
