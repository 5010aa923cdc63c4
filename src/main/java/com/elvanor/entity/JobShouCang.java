package com.elvanor.entity;

import java.io.Serializable;

/**
 * Connects one userId with one taskId, keyed by its own id.
 */
public class JobShouCang implements Serializable{
 public int id;
 public int taskId;
 public int userId;
}
