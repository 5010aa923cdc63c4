package com.elvanor.entity;

import java.io.Serializable;

/**
 * Holds the inputs for publishing a job or task: address, schedule, pay, type, description,
 * headcount, gender, contact details, up to four image strings, and province, city and district
 * ids. Unlike Job, descr here is one string, contactType is a string rather than an int, and dates
 * are strings.
 */
public class ReleaseJob implements Serializable
{
    public String addr;       //地址
    public int id;           //任务id
    public String newat;      //创建时间
    public String dateFrom;    //开始时间
    public String dateTo;       //结束时间
    public double lat;          //纬度
    public double lon;          //经度
    public String name;         //任务名称
    public String payUnit;      //支付单位
    /**
     * A String, not a boolean, so whatever text is set passes through unchanged.
     */
    public String see;         //是否可见
    public String payFor;      //打款方式
    /**
     * A fresh ReleaseJob reports salary as -1 rather than 0. Any check for an unset salary must
     * therefore compare against -1.
     */
    public int salary = -1;      //工资
    public String tag;         //标识
    public int taskType;       //任务类型
    public String upat;        //更新时间
    public String workTypeName;  //工作类型（发布需求类型）分类
    public int workTypeId;       //工作类型id
    public String workType;      // 针对用户需求分类
    public String descr;       //活动内容
    public int num;            //人数
    public String gender;      //性别
    public String contactType;   //联系方式类型
    public String contactNum; //联系电话
    public String image1;     //图片一
    public String image2;     //图片二
    public String image3;     //图片三
    public String image4;               //图片四.
    public int cityId;          //市   id
    public int distId;      //区id
    public int provinceId; //省id

    /**
     * Lists all 30 fields in declaration order and wraps string values in single quotes. For
     * example, a new object prints name='null' but salary=-1.
     */
    @Override
    public String toString() {
        return "ReleaseJob{" +
                "addr='" + addr + '\'' +
                ", id=" + id +
                ", newat='" + newat + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", name='" + name + '\'' +
                ", payUnit='" + payUnit + '\'' +
                ", see='" + see + '\'' +
                ", payFor='" + payFor + '\'' +
                ", salary=" + salary +
                ", tag='" + tag + '\'' +
                ", taskType=" + taskType +
                ", upat='" + upat + '\'' +
                ", workTypeName='" + workTypeName + '\'' +
                ", workTypeId=" + workTypeId +
                ", workType='" + workType + '\'' +
                ", descr='" + descr + '\'' +
                ", num=" + num +
                ", gender='" + gender + '\'' +
                ", contactType='" + contactType + '\'' +
                ", contactNum='" + contactNum + '\'' +
                ", image1='" + image1 + '\'' +
                ", image2='" + image2 + '\'' +
                ", image3='" + image3 + '\'' +
                ", image4='" + image4 + '\'' +
                ", cityId=" + cityId +
                ", distId=" + distId +
                ", provinceId=" + provinceId +
                '}';
    }
}
