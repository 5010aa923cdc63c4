package com.elvanor.entity;

import java.io.Serializable;

/**
 * Carries a message's content, title, url and type, with the sender's head, nick, level and
 * userId, a toUserId, targetId and objId, and long newat, dataFrom and dateTo values.
 */
public class Message implements Serializable {
	public int id;
	public String content;
	public String head;
	public String level;
	public String nick;
	public int objId;
	public int status;
	public int targetId;
	public int taskType;
	public String title;
	public int userId;
	public String url;
	public long newat;
	public int toUserId;
	public long dataFrom;
	public long dateTo;
	public String type;
	

}
