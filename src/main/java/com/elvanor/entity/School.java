/*
 * Serializable school record with id, name, provinceId, status and two timestamps held as strings.
 */
package com.elvanor.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.io.Serializable;

public class School implements Serializable {

	/**
	 * NoAutoIncrement makes the xUtils database layer store this id as given instead of generating
	 * one.
	 */
	@NoAutoIncrement
	public int id;
	public String name;
	public String provinceId;

	public int status;
	public String newat;
	public String upat;

	@Override
	public String toString() {
		return "School [id=" + id + ", name=" + name + ", provinceId=" + provinceId + ", status=" + status + ", newat="
				+ newat + ", upat=" + upat + "]";
	}

}
