package com.elvanor.activity;

/**
 * Empty class with no fields or methods.
 */
class SignatureAccessMarker {
}
