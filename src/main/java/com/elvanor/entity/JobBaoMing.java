package com.elvanor.entity;

import java.io.Serializable;

/**
 * Links a taskId to a userId under a record id of its own.
 */
public class JobBaoMing implements Serializable {
public int id;
public int taskId;
public int userId;
}
