/*
 * Empty package-private class with no members.
 */
package com.elvanor.activity;

class PlaceholderStub { }
