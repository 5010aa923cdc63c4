package com.elvanor.entity;

import java.io.Serializable;

/**
 * Carries an id, name and text. toString prints only id and name, so text is left out.
 */
public class HotHuoSearch implements Serializable {
  public int id;
  public String name;
  public String text;
@Override
public String toString() {
	return "HotHuoSearch [id=" + id + ", name=" + name + "]";
}
  
}
