/*
 * Serializable subscription record for one user. It holds city and district ids, an address, and
 * four int day-kind fields. It also holds pay, a work type and separate work-type id strings for
 * part-time and internship searches, plus status and a long upat value.
 */
package com.elvanor.entity;

import java.io.Serializable;

public class Subscription implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public int userId;

	public int cityId;
	public String cityIds;
	public String distIds;
	/**
	 * Starts as an empty string rather than null, so string calls on a new instance don't throw.
	 */
	public String addr = "";

	public int isWorkday;
	public int isFestival;
	public int isHoliday;
	public int isWeekend;

	public String payFor;
	/**
	 * Also defaults to the empty string, unlike the other String fields, which start as null.
	 */
	public String workType = "";

	public String partWorkTypeIds;// 找兼职
	public String practiseWorkTypeIds;// 找实习

	public int status;
	public long upat;

	/**
	 * Leaves out addr and workType, so those two never show in logs built from it.
	 */
	@Override
	public String toString() {
		return "Subscription [id=" + id + ", userId=" + userId + ", cityId=" + cityId + ", cityIds=" + cityIds
				+ ", distIds=" + distIds + ", isWorkday=" + isWorkday + ", isFestival=" + isFestival + ", isHoliday="
				+ isHoliday + ", isWeekend=" + isWeekend + ", payFor=" + payFor + ", partWorkTypeIds="
				+ partWorkTypeIds + ", practiseWorkTypeIds=" + practiseWorkTypeIds + ", status=" + status + ", upat="
				+ upat + "]";
	}

}
