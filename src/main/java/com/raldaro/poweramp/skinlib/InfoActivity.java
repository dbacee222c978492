/*
 * Main info screen: it shows a layout with a clickable link, a banner ad, and buttons that each
 * open a theme link or the themes page through ACTION_VIEW, or start the help screens at
 * HowToActivity1. Pressing back does not close it directly but shows a dialog whose two buttons
 * each open a link and then finish the activity. The banner follows the activity's resume, pause
 * and destroy calls, and the dialog builder made in onCreate is reused on every back press.
 */
package com.raldaro.poweramp.skinlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanvobex.poweramp.skinlib.R;

public class InfoActivity extends Activity {
		
	public static final String ACTION_SET_THEME = "com.lanvobex.audioplayer.action.SET_THEME";
	public static final String EXTRA_THEME_PATH = "theme_path";
	public static final String EXTRA_THEME_ID = "theme_id";
	public static final String EXTRA_OPEN = "open";
	
	public static final String THEME = "theme";

	private static final String PREFS_NAME = "prefs";
	
	/**
	 * Built once in onCreate and kept so onBackPressed can create and show a dialog from it each
	 * time.
	 */
	private AlertDialog.Builder aDialog;
	
	private AdView ad;
	
	protected SharedPreferences mPrefs;
	
	/**
	 * Read by onCreate for setContentView; being protected and non-final, a subclass can assign
	 * another layout before onCreate runs, but that layout still needs textView3 and a
	 * LinearLayout tagged adViewLayout.
	 */
	protected int mLayoutId = R.layout.activity_info;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        
		mPrefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        setContentView(mLayoutId);

        TextView linkText = findViewById(R.id.textView3);
       // Without a LinkMovementMethod, links in this text view render but do not respond to taps.
       linkText.setMovementMethod(LinkMovementMethod.getInstance());
       
        aDialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_title)
		.setMessage(R.string.dialog_text)
		.setPositiveButton(R.string.google_plus, new DialogInterface.OnClickListener() { 
				    public void onClick(DialogInterface dialog, int which) {
				    	Uri  uri = Uri.parse(getString(R.string.my_google_plus));
    	            	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    					startActivity(intent);
    					// Calling finish after startActivity means either dialog button both opens
    					// its link and closes this screen.
    					finish();
				    } }).setNegativeButton(R.string.rate, new DialogInterface.OnClickListener () { 
				
				    public void onClick (DialogInterface dialog, int which) {
				    	Uri  uri = Uri.parse(getString(R.string.rate_link));
				    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				    		startActivity(intent);
				    		finish();
				    } } );
        
       
        View root = getWindow().getDecorView();
		this.ad = new AdView(this);
		 ad.setAdSize(AdSize.SMART_BANNER);
		 ad.setAdUnitId(getString(R.string.ad1));
         // The tag lookup on the decor view only finds the container after setContentView, and the
         // banner goes into whichever LinearLayout carries this tag.
         LinearLayout layout = root.findViewWithTag("adViewLayout");
		layout.addView(ad);
		AdRequest adRequest = new AdRequest.Builder().build(); 
		ad.loadAd(adRequest);
    }
   
	@Override
    public void onBackPressed() {
        aDialog.show();
    }
	
	public void howToClick(View v) {
		
		Intent myIntent = new Intent(this, HowToActivity1.class);
		this.startActivity(myIntent);
		

	}
	
	  
    public void openThemes(View v) {
    	Uri  uri = Uri.parse(getString(R.string.my_themes_link));
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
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
		// The ad is paused before super.onPause, mirroring onResume, which resumes it only after
		// super.onResume.
		ad.pause();
		super.onPause();
	}
    
	/**
	 * The nine theme handlers differ only in the string resource they parse, theme1 to theme9, and
	 * each hands the URI to ACTION_VIEW.
	 */
	public void onButtonClickTheme1(View v) {
    	Uri  uri = Uri.parse(getString(R.string.theme1));
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	public void onButtonClickTheme2(View v) {
		
		Uri  uri = Uri.parse(getString(R.string.theme2));
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
		
	}
	
	public void onButtonClickTheme3(View v) {
		
		Uri  uri = Uri.parse(getString(R.string.theme3));
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
		
	}
	
	public void onButtonClickTheme4(View v) {
		
		Uri  uri = Uri.parse(getString(R.string.theme4));
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
		
	}
	
	public void onButtonClickTheme5(View v) {
		
		Uri  uri = Uri.parse(getString(R.string.theme5));
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
		
	}
	
	public void onButtonClickTheme6(View v) {
		
		Uri  uri = Uri.parse(getString(R.string.theme6));
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
		
	}
	
	public void onButtonClickTheme7(View v) {
		
		Uri  uri = Uri.parse(getString(R.string.theme7));
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
		
	}
	
	public void onButtonClickTheme8(View v) {
		
		Uri  uri = Uri.parse(getString(R.string.theme8));
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
		
	}
	
	public void onButtonClickTheme9(View v) {
		
		Uri  uri = Uri.parse(getString(R.string.theme9));
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
		
	}
	
}
