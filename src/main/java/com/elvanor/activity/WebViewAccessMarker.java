/*
 * An empty class with no fields or methods of its own.
 */
package com.elvanor.activity;

class WebViewAccessMarker {
}
