package com.elvanor.entity;

import com.a.a.c.a.f;

import java.io.Serializable;

public class WorkTypes implements Serializable {
	@f
	public int id;

	public String name;
	public int taskType;
	public int status;
	/**
	 * upat is text here, unlike the long upat in Subscription.
	 */
	public String upat;
}
