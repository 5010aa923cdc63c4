// Stands in for xUtils' com.lidroid.xutils.bitmap.BitmapDisplayConfig under its shrunk name.
package com.a.a.a;

/**
 * How a loaded bitmap is shown; handed to the load callback.
 */
public class c_2 {
}
