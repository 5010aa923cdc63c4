package com.elvanor.adapter;

/**
 * Empty placeholder class.
 */
class HotSearchAdapterStub {}
