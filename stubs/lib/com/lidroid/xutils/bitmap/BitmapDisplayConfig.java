// Stands in for xUtils' com.lidroid.xutils.bitmap.BitmapDisplayConfig.
package com.lidroid.xutils.bitmap;

/**
 * How a loaded bitmap is shown; handed to the load callback.
 */
public class BitmapDisplayConfig {
}
