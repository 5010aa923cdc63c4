/*
 * The phases that CaptureHandler moves through while scanning and shutting down.
 */
package com.elvanor.i.capture;

enum DecodeState
{
    
    PREVIEW,
    SUCCESS,
    DONE
}
