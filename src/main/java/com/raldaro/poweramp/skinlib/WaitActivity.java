/*
 * Loading screen: it plays a bundled GIF while an interstitial ad loads and shows the ad once it
 * arrives. When the ad is closed or fails to load, it starts InfoActivity, stops the animation and
 * finishes, so both outcomes leave through one path.
 */
package com.raldaro.poweramp.skinlib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvobex.poweramp.skinlib.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WaitActivity extends Activity {

	private GifDecoderView gifView;
	private InterstitialAd interstitial;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		final Intent myIntent = new Intent(this, InfoActivity.class);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.adInt));
		AdRequest adRequest = new AdRequest.Builder().build(); 
		interstitial.loadAd(adRequest);
		
		interstitial.setAdListener(new AdListener(){
			@Override
	        public void onAdLoaded(){
				displayInterstitial();
	        }
			@Override
	        public void onAdFailedToLoad(int errorCode){
				// A failed load takes the same exit as a closed ad, so the screen does not wait on
				// an ad that will never show.
				onAdClosed();
	        }
			@Override
	        public void onAdClosed(){
	        	startActivity(myIntent);
	        	gifView.stopAnimation();
	        	finish();
	        }
		});
		
		InputStream stream = null;
		try {
			stream = getAssets().open("loading_gif.gif");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The whole asset is read into memory because the GIF view takes its data as a byte array.
		byte[] array = streamToBytes(stream);

		gifView = new GifDecoderView(this);
		gifView.setBytes(array);
		gifView.startAnimation();

		setContentView(gifView);
		// Color.rgb(12, 12, 12) is a near-black gray filling the window behind the animation.
		getWindow().getDecorView().setBackgroundColor(Color.rgb(12, 12, 12));

	}
	    
    public void displayInterstitial(){
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    
    @Override
	public void onDestroy() {
		 gifView.stopAnimation();
		 super.onDestroy();
	}
	
	/**
	 * Copies the stream in 1024-byte chunks until read returns -1; a 2500-byte asset takes reads
	 * of 1024, 1024 and 452. An IOException is swallowed, and whatever bytes were copied so far
	 * are returned.
	 */
	private static byte[] streamToBytes(InputStream is) {
		ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
		byte[] buffer = new byte[1024];
		int len;
		try {
			while ((len = is.read(buffer)) >= 0) {
				os.write(buffer, 0, len);
			}
			is.close();
		} catch (java.io.IOException e) {
		}
		return os.toByteArray();
	}

}
