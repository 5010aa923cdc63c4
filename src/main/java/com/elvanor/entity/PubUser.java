package com.elvanor.entity;

import java.io.Serializable;

/**
 * Holds only a single int id.
 */
public class PubUser implements Serializable{
	public int id;
}
