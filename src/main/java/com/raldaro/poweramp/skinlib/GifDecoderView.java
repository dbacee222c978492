/*
 * Shows an image decoded from a byte array and lets callers start or stop it when the decoded
 * drawable is animated. setBytes must come first, since startAnimation and stopAnimation act only
 * on an AnimatedImageDrawable already set.
 */
package com.raldaro.poweramp.skinlib;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.widget.ImageView;

import java.io.IOException;
import java.nio.ByteBuffer;

public class GifDecoderView extends ImageView {

	public GifDecoderView(Context context) {
		super(context);
	}

	public void setBytes(byte[] bytes) {
		try {
			// ImageDecoder picks the drawable type from the bytes, so a multi-frame GIF comes back
			// as an AnimatedImageDrawable, while a decoding failure leaves the previous drawable
			// in place.
			setImageDrawable(ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes))));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void startAnimation() {
		if (getDrawable() instanceof AnimatedImageDrawable) {
			((AnimatedImageDrawable) getDrawable()).start();
		}
	}

	public void stopAnimation() {
		if (getDrawable() instanceof AnimatedImageDrawable) {
			((AnimatedImageDrawable) getDrawable()).stop();
		}
	}

}
