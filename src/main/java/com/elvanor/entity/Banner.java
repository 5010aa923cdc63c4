/*
 * Holds one banner's id, status, targetId, taskType, url and head, and toString prints all six
 * fields.
 */
package com.elvanor.entity;

import java.io.Serializable;

public class Banner implements Serializable {
	public int id;
	public int status;
	public int targetId;
	public int taskType;
	public String url;
	public String head;
	@Override
	public String toString() {
		return "Banner [id=" + id + ", status=" + status + ", targetId="
				+ targetId + ", taskType=" + taskType + ", url=" + url
				+ ", head=" + head + "]";
	}
    
}
