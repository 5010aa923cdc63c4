/*
 * Serializable favorite record holding userId, targetId, task type, title, status and a long newat
 * value.
 */
package com.elvanor.entity;

import java.io.Serializable;

public class ShouCang implements Serializable {

	public int id;
	public int userId;
	public int targetId;

	public int taskType;
	public String title;

	public int status;
	public long newat;
}
