package com.elvanor.entity;

import java.io.Serializable;

/**
 * Wraps one HomeQuery, the link between HomeSearch and HomeResponce.
 */
public class HomeResult implements Serializable {
 public HomeQuery query;

@Override
public String toString() {
	return "HomeResult [query=" + query + "]";
}

}
