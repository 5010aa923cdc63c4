package com.elvanor.entity;

import java.io.Serializable;

/**
 * Describes one forum entry: forumId, id, likeIts, remarks and reward counts, status, a long
 * newat, and title and type strings. toString prints all nine fields.
 */
public class First implements Serializable {
public int forumId;
public int id;
public int likeIts;
public int remarks;
public int reward;
public int status;
public long newat;
public String title;
public String type;
@Override
public String toString() {
	return "First [forumId=" + forumId + ", id=" + id + ", likeIts="
			+ likeIts + ", remarks=" + remarks + ", reward=" + reward
			+ ", status=" + status + ", newat=" + newat + ", title="
			+ title + ", type=" + type + "]";
}
}
