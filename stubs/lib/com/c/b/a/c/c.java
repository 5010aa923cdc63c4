// Stands in for the Weibo SDK's WeiboException (short name com.c.b.a.c.c of a shrunk build; plain stand-in).
package com.c.b.a.c;

public class c extends RuntimeException {
	public c(String message) {
		super(message);
	}
}
