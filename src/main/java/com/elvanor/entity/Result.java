/*
 * Serializable container whose public fields cover every kind of payload a response can carry.
 * These include tokens, a code with tip and err texts, enrollment, favorites, subscription,
 * companies, home query data, banners, messages, likes, comments, city and province maps, version
 * info and the user. Fields left unassigned keep Java defaults: null for references and zero for
 * ints.
 */
package com.elvanor.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Result implements Serializable {

	public String token;
	public String access_token;

	public int code;
	public String tip;
	public String err;

	public String pass;
	public int isEnrolled;
	public Enroll enroll;
	public int enrollId;
	public List<PerUser> enrollList;

	// 我的收藏
	public List<ShouCang> favorites;
	public Subscription subscribe;

	public int favoriteId;
	public int isFavorited;

	public int isFollowed;
	public List<Company> company;
	public HomeQuery query;
	public Feature feature;
	public HomeSearch search;

	public String agreement;

	// 广告
	public List<Banner> banner;
	public List<Job> accesses;
	public List<WorkTypes> workTypesListAdd;
	public List<Region> regionListAdd;
	public List<School> schoolListAdd;

	// 消息
	public Message noteMsg;
	public List<Message> noteMsgs;
	public List<Message> mySysMsgs;
	public List<Message> myUserMsgs;

	// 任务点赞
	public List<JobZan> myTaskLikeList;

	// 任务评论
	public List<JobPingLun> remarkList;
	public List<PingLinHui> replyList;
	public Job task;

	public Corp corp;

	public Map<String, String> openCities;
	public Map<String, String> openProvince;

	public List<Job> myTimeList;
	public LastVersion lastVersion;
	public List<YearPartTimeLine> myTimesGroupByYear;

	public PerUser user;

	public List<String> fileNames;
	
	@Override
	public String toString() {
		// Prints only err, so a logged Result shows neither code, tip nor any payload field.
		return "Result [ err=" + err + "]";
	}
}
