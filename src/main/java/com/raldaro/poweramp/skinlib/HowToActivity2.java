/*
 * Second help screen, built like the first: it sets the howto2 layout, adds a smart banner ad into
 * the view tagged adViewLayout2 and ties the ad to pause, resume and destroy; its buttons open the
 * themes link or finish to return to the screen that started it.
 */
package com.raldaro.poweramp.skinlib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanvobex.poweramp.skinlib.R;

public class HowToActivity2 extends Activity {

private AdView ad;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howto2);
        View root = getWindow().getDecorView();
		this.ad = new AdView(this);
		 ad.setAdSize(AdSize.SMART_BANNER);
		 ad.setAdUnitId(getString(R.string.ad3));
        LinearLayout layout = root.findViewWithTag("adViewLayout2");
		layout.addView(ad);
		AdRequest adRequest = new AdRequest.Builder().build(); 
		ad.loadAd(adRequest);
    }
   
	@Override
	public void onResume() {
		super.onResume();
		ad.resume();
	}

	@Override
	public void onDestroy() {
		ad.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		ad.pause();
		super.onPause();
	}
	
	public void openThemes(View v) {
    	Uri  uri = Uri.parse(getString(R.string.my_themes_link));
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
    }
    
    /**
     * Only finishes this activity, so the back stack returns to whichever screen launched it, such
     * as HowToActivity1.
     */
    public void Back(View v){
    	
    	finish();
    	
    }
	

}
