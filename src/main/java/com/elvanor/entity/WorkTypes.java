/*
 * Serializable work-type record; NoAutoIncrement has the xUtils database layer keep the supplied
 * id.
 */
package com.elvanor.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.io.Serializable;

public class WorkTypes implements Serializable {
	@NoAutoIncrement
	public int id;

	public String name;
	public int taskType;
	public int status;
	public String upat;
}
