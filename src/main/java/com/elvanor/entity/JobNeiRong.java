package com.elvanor.entity;

import java.io.Serializable;

/**
 * One titled value, and Job.descr holds a list of these.
 */
public class JobNeiRong implements Serializable{
public String title;
public String value;
}
