/*
 * Represents one region that links to its parent through parentId, with citycode, regioncode, a
 * level, float lat/lon and string newat/upat. Under xUtils' NoAutoIncrement, the assigned id is
 * stored as given.
 */
package com.elvanor.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.io.Serializable;

public class Region implements Serializable{

	
	@NoAutoIncrement
	public int id;
	public int parentId;
	public String name;

	public String citycode;// 区域编码
	public String regioncode;// 邮政编码
	public int level;//---（区县级，市级，省级，其他）
	public float lat;
	public float lon;
	public String newat;
	public String upat;

	/**
	 * The explicit no-argument constructor leaves every field at its default value.
	 */
	public Region() {

	}

	@Override
	public String toString() {
		return "Region [id=" + id + ", parentId=" + parentId + ", name=" + name
				+ ", citycode=" + citycode + ", regioncode=" + regioncode
				+ ", level=" + level + ", lat=" + lat + ", lon=" + lon
				+ ", newat=" + newat + ", upat=" + upat + "]";
	}

}
