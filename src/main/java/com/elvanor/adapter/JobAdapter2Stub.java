package com.elvanor.adapter;

/**
 * Empty placeholder class.
 */
class JobAdapter2Stub {}
