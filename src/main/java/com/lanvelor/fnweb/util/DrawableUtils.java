/*
 * Opens an asset, decodes it into a Drawable and closes the stream in the finally block whether or
 * not decoding succeeds. Any exception, such as a missing asset, makes the result null.
 */
package com.lanvelor.fnweb.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class DrawableUtils {

	/** A drawable from the assets, or null. */
	public static Drawable loadDrawable(Context context, String assetName) {
		try {
			InputStream in = context.getAssets().open(assetName);
			try {
				return Drawable.createFromStream(in, assetName);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
