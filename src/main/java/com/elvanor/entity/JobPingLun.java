package com.elvanor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a comment's author head, nick, schoolId and level, with title and newat. twoReplies starts
 * as an empty ArrayList of PingLinHui, so it is not null after construction.
 */
public class JobPingLun implements Serializable {
 public String head;
 public int id;
 public String nick;
 public int schoolId;
 public String title;
 public String level;
 public long newat;
 public List<PingLinHui> twoReplies= new ArrayList<PingLinHui>();
}
