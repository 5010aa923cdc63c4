/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.elvanor.adapter;

class EmptyStubThree {
}
