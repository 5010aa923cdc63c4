package com.elvanor.activity;

/**
 * 占位的空实现
 */
class EmptyHolder {

}
