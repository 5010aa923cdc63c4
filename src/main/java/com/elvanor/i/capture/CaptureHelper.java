/*
 * Declares an empty package-private class that has no members.
 */
package com.elvanor.i.capture;

class CaptureHelper {

}
