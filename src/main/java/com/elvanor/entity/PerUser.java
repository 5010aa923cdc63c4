/*
 * Keeps a user's profile: identity, contact, schooling, account, region and location fields.
 * JobApp keeps a current PerUser, and JobZan and MsgState copy its id into their userId when they
 * are built. Region ids are plain ints, held as a home pair (provinceId, cityId) and a current
 * pair (nowProvinceId, nowCityId).
 */
package com.elvanor.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.io.Serializable;

public class PerUser implements Serializable {

	/**
	 * With xUtils' NoAutoIncrement, the database keeps this id as assigned instead of generating
	 * one. It therefore has to be set before the object is saved.
	 */
	@NoAutoIncrement
	public int id;
	public int status;
	public String head;
	public String sign;
	public String nick;
	public String phone;
	public String email;
	public String saltpass;
	public String salt;
	public String gender;
	public String birthDay;//  出生年月
	public String addr;

	public String level;
	public String openid;
	public int milli;
	public int culture;
	public int schoolId;
	public int countryId;
	public int provinceId;
	public int cityId;
	public int distId;
	public int industId;
	/**
	 * newat and upat are strings here, whereas Job and Message store newat as a long.
	 */
	public String newat;
	public String upat;
	public int isCorpAdmin;
	public int userId;
	public String ability;
	public String experience;
	public int isCertified;
    public String   name;  
    public String   idCard;
    public String    idBackCard;
    public String  major;
    public int education;
    public String  specialty;
    public String   studentCard;
    public String  studentBackCard;
    public String   studying;
    public int  year;
    public String  nation;
    /**
     * A float, so the stored amount is subject to float rounding.
     */
    public float  inAccount;
    public String  bank;
    public String  political;
    public int  beHelpeds;
    public int   helps;
    public String  user;
    public int  taskType;
    public String  cardNo;
    public int  nowProvinceId;
    public int  nowCityId;
    public String  industryTypeId;
    public String  industryTypeIds;
    public String  deliveryPhone;
    public String  deliveryAddr;
    public String  userNo;
    public String  tag;
    /**
     * invitedCode and inviteCode are two separate int fields, and toString prints each under its
     * own name.
     */
    public int  invitedCode;
    public String resumePhone;
    public int radar;
    public int score;
    public int  inviteds;
    public String   photo;
    public int inviteCode;
    public int height;
    public int weight;
    
   
	public int hasHealthCard;

	public String erweima_url;// 二维码URL

	/**
	 * Float coordinates here, while Job and ReleaseJob use doubles for lat and lon.
	 */
	public float lat;
	public float lon;
	

	/**
	 * Prints every field except photo, including those declared below it, namely economy, hist,
	 * numour, science and channel.
	 */
	@Override
	public String toString() {
		return "PerUser [erweima_url=" + erweima_url + ", user=" + user
				+ ", id=" + id + ", nick=" + nick + ", sign=" + sign
				+ ", name=" + name 
				+ ", education=" + education
				+ ", inviteCode=" + inviteCode + ", height=" + height
				+ ", weight=" + weight + ", major=" + major + ", specialty="
				+ specialty + ", studentCard="
				+ studentCard + ", tag=" + tag + ", year=" + year + ", channel="
				+ channel + ", hasHealthCard=" + hasHealthCard + ", email="
				+ email + ", phone=" + phone + ", cardNo=" + cardNo + ", bank="
				+ bank + ", deliveryAddr=" + deliveryAddr + ", deliveryPhone="
				+ deliveryPhone + ", gender=" + gender + ", addr=" + addr
				+ ", salt=" + salt + ", saltpass=" + saltpass 
				+ ", head=" + head + ", level=" + level
				+ ", openid=" + openid + ", milli=" + milli + ", culture="
				+ culture + ", hist="
				+ hist + ", economy=" + economy + ", science=" + science
				+ ", numour=" + numour + ", schoolId=" + schoolId
				+ ", countryId=" + countryId + ", provinceId=" + provinceId
				+ ", nowProvinceId=" + nowProvinceId + ", nowCityId="
				+ nowCityId + ", cityId=" + cityId + ", distId=" + distId
				+ ", industId=" + industId + ", status=" + status + ", newat="
				+ newat + ", upat=" + upat + ", userNo=" + userNo + ", score="
				+ score + ", radar=" + radar + ", lat=" + lat + ", lon=" + lon
				+ ", beHelpeds=" + beHelpeds + ", helps=" + helps
				+ ", taskType=" + taskType + ", userId=" + userId + ", ability="
				+ ability  + ", experience=" + experience
				+", idBackCard=" + idBackCard
				+ ", idCard=" + idCard + ", studentBackCard=" + studentBackCard
				+ ", inAccount=" + inAccount + ", industryTypeId="
				+ industryTypeId + ", industryTypeIds=" + industryTypeIds
				+ ", invitedCode=" + invitedCode + ", inviteds=" + inviteds
				+ ", isCertified=" + isCertified + ", isCorpAdmin="
				+ isCorpAdmin + ", resumePhone=" + resumePhone + ", studying="
				+ studying + ", nation=" + nation + ", birthDay=" + birthDay
				+ ", political=" + political + "]";
	}



	public int economy;
	public int hist;
	public int numour;
	public int science;

	public String channel;
}
