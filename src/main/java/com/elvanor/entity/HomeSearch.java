package com.elvanor.entity;

import java.io.Serializable;

/**
 * Outermost wrapper, whose result leads through query and response to the Job docs.
 */
public class HomeSearch implements Serializable {
	public HomeResult result;
}
