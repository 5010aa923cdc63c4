/*
 * Holds one job or task as found in HomeResponce.docs: location as lat/lon doubles plus a latlng
 * string list, pay as salary with payUnit and payFor, and counts such as num, enrollNum and
 * confirmedNum. It nests other types: accesses is a list of further Job records, enrollList holds
 * PerUser entries, and descr is a list of JobNeiRong title/value pairs. Integer flags such as
 * isFollowed, isFavorited and isEnrolled sit beside isH5, which is the only boolean.
 */
package com.elvanor.entity;

import java.io.Serializable;
import java.util.List;

public class Job implements Serializable {
	public int id;
	public String _version_;
	public String dateFrom;
     public String payFor;
	public String dateTo;
	public int distId;
	public double lat;
	public double lon;
	public List<String> latlng;
	public String name;
	public String payUnit;
	public int salary;
	public double score;
	public int status;
	public String tag;
	public int taskType;
	public String upat;
	public String workTypeName;
	public long newat;
	public String level;
	public String gender;
	public String corpName;
	public int cityId;
	//附加属性
	public String head;
	public String nick;
	public String publisherGender;
	/**
	 * Defaults to false until something sets it.
	 */
	public boolean isH5=false;
	public int isPublisher;
	public List<Job> accesses;
	public List<PerUser> enrollList;
	public String contact;
	public String corpPhone;
	public int contactType;
	 public int corpId;
	 public String image1;
		public String image2;
		public String image3;
	  
	 
	 
		public int enrollNum;
		public int num;
		public int confirmedNum;
		public int workTypeId;
		public String addr;
		public List<JobNeiRong>  descr;
		public int isFollowed;
		public int isFavorited;
		public int isCertified;  //认证企业标识
		 public int isEnrolled;
	public String zhaoshiBiaoshu;
		 public int userId;
		 public int taskId;
		 public int remarks;
		 public int enrollId;
		 public int favoriteId;
		 public int openContact;
		
	/**
	 * Prints only id through workTypeName. It omits payFor, newat, level, gender, corpName and
	 * cityId, and every field after them.
	 */
	@Override
	public String toString() {
		return "Job [id=" + id + ", _version_=" + _version_ + ", dateFrom="
				+ dateFrom + ", dateTo=" + dateTo + ", distId=" + distId
				+ ", lat=" + lat + ", lon=" + lon + ", latlng=" + latlng
				+ ", name=" + name + ", payUnit=" + payUnit + ", salary="
				+ salary + ", score=" + score + ", status=" + status + ", tag="
				+ tag + ", taskType=" + taskType + ", upat=" + upat
				+ ", workTypeName=" + workTypeName + "]";
	}

	
	
}
