package com.elvanor.entity;

import com.elvanor.app.JobApp;

import java.io.Serializable;

/**
 * userId is read from JobApp.getInstance().getPerUser() during construction, so a current PerUser
 * must exist first.
 */
public class JobZan implements Serializable{
public int id;
public int taskId;
public int userId=JobApp.getInstance().getPerUser().id;
}
