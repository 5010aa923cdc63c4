// Stands in for xUtils' com.lidroid.xutils.exception.DbException under its shrunk name.
package com.a.a.d;

import com.lidroid.xutils.exception.DbException;

/**
 * What every database call throws; a DbException, so either name catches it.
 */
public class b extends DbException {

	public b(Throwable cause) {
		super(cause);
	}
}
