/*
 * Serializable count, num, for one year and one task type.
 */
package com.elvanor.entity;

import java.io.Serializable;

public class YearPartTimeLine implements Serializable {
	public int num;
	public int taskType;
	public int year;
}
