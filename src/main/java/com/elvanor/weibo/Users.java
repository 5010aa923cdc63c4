/*
 * Holds the user name and the high-resolution avatar address read from a user lookup reply.
 */
package com.elvanor.weibo;

/**
 * 微博 users/show 返回的用户信息
 */
public class Users {
	public String name;
	public String avatar_hd;

	@Override
	public String toString() {
		return "Users [name=" + name + ", avatar_hd=" + avatar_hd + "]";
	}
}
