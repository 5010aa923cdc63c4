package com.elvanor.image;

/**
 * 图片加载器配置信息 队列中任务的加载方式
 */
public enum TaskOrder {
	/** 添加进来，就做加载 */
	FIFO,
	/** 最后添加，先做加载 */
	LIFO
}
