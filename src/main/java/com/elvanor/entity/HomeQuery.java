/*
 * Wraps a single HomeResponce. toString throws a NullPointerException when response is null.
 */
package com.elvanor.entity;

import java.io.Serializable;

public class HomeQuery implements Serializable{
 public HomeResponce response;

@Override
public String toString() {
	return "HomeQuery [response=" + response.toString() + "]";
}
 
}
