package com.elvanor.entity;

import java.io.Serializable;

/**
 * Holds a reply's id, head, nick, schoolId and title, and JobPingLun.twoReplies holds a list of
 * these.
 */
public class PingLinHui implements Serializable{
public int id;
public String head;
public String nick;
public int schoolId;
public String title;

}
