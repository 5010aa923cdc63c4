package com.elvanor.entity;

import java.io.Serializable;

/**
 * Bundles int ids and codes: user, task, corp, enroller, status and task type.
 */
public class Enroll implements Serializable {
public int userId;
public int taskId;
public int id;
public int status;
public int taskType;
public int enroller;
public int corpId;
}
