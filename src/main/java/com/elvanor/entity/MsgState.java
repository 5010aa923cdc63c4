package com.elvanor.entity;

import com.elvanor.app.JobApp;

import java.io.Serializable;

/**
 * Pairs a msgId with a userId, which is copied from JobApp's current PerUser at construction.
 */
public class MsgState implements Serializable {
	public   int userId=JobApp.getInstance().getPerUser().id;
	public int msgId;
	public int id;
}
