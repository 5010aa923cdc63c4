package com.elvanor.entity;

import java.io.Serializable;

/**
 * Carries a company's id, corpName, certification flag, addr, corpId and corpType. toString prints
 * the first five of these and leaves corpType out.
 */
public class Company implements Serializable{
private static final long serialVersionUID = 1L;
	public int id;
	public String corpName;
	public int isCertified;
	public String addr;
	public int corpId;
	public String corpType;
	@Override
	public String toString() {
		return "Company [id=" + id + ", corpName=" + corpName
				+ ", isCertified=" + isCertified + ", addr=" + addr
				+ ", corpId=" + corpId + "]";
	}
}
