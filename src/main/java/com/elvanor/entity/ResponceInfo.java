package com.elvanor.entity;

import java.io.Serializable;

/**
 * Pairs a Result with a status string, and toString concatenates both.
 */
public class ResponceInfo implements Serializable {
	public Result result;
	public String status;
	@Override
	public String toString() {
		return "ResponceInfo [result=" + result + ", status=" + status + "]";
	}

}
