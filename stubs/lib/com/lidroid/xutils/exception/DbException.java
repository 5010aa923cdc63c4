// Stands in for xUtils' com.lidroid.xutils.exception.DbException.
package com.lidroid.xutils.exception;

/**
 * Thrown by DbUtils when a statement or an entity mapping fails.
 */
public class DbException extends Exception {

	public DbException(Throwable cause) {
		super(cause);
	}
}
