/*
 * Settings screen with an HD toggle and a header colored from UserAuthen.jsonData. Its rows share
 * or open Common.APPLINK, send feedback to Common.SUPPORTEMAIL, and open AboutActivity or
 * WebViewActivity with Common.GETAPPFBPAGE. The toggle writes its state both to shared preferences
 * and to the static UserAuthen.hdstatus, so the saved value and the in-memory value stay the same.
 */
package com.di.travelchannel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.oblevio.data.Common;
import com.oblevio.data.UserAuthen;

public class SettingActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ToggleButton hdbutton = (ToggleButton) findViewById(R.id.hdbutton);
		// The initial toggle state comes from the in-memory UserAuthen.hdstatus, not from reading
		// the preferences here.
		hdbutton.setChecked(UserAuthen.hdstatus);
	    LinearLayout headerlayoutsetting = (LinearLayout) findViewById(R.id.headerlayout1);
	    headerlayoutsetting.setBackgroundColor(Color.parseColor("#"+UserAuthen.jsonData.getColor().getColor_hex()));
        registerForContextMenu(headerlayoutsetting);       
	    TextView appversiontext = (TextView) findViewById(R.id.app_version);
	    appversiontext.setText(Common.VERSION);
        LinearLayout layoutshare = (LinearLayout) findViewById(R.id.shareLayout);
        layoutshare.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				sharelink(Common.APPLINK);
			}
        });   
        LinearLayout layoutrate = (LinearLayout)findViewById(R.id.rateLayout);
		layoutrate.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				// Opens APPLINK with whatever app handles ACTION_VIEW; if none exists, the
				// exception is caught and the tap does nothing.
				Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(Common.APPLINK));  
		            try {
		                startActivity(intent2);
		            } catch (ActivityNotFoundException e) {
		            }
			}
        });   
        LinearLayout layoutfeedback = (LinearLayout)findViewById(R.id.feedbackLayout);
        layoutfeedback.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				try {
	                // Builds an email to SUPPORTEMAIL with an empty subject and body; any failure
	                // to start it is only printed.
	                Intent email = new Intent(Intent.ACTION_SEND);
	                email.setType("plain/text");
	                email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { Common.SUPPORTEMAIL});
	                email.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
	                email.putExtra(android.content.Intent.EXTRA_TEXT, "");
	        
	                startActivity(email);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
			}
        });     
        
       TextView appnametext =  (TextView) findViewById(R.id.appnameText);
       appnametext.setText(R.string.app_name);
       LinearLayout layoutAppname = (LinearLayout)findViewById(R.id.appnameLayout);
       layoutAppname.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(SettingActivity.this, AboutActivity.class);
				startActivity(i);
			}
       });
       
       LinearLayout getAppLayout = (LinearLayout)findViewById(R.id.getAppLayout);
       getAppLayout.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
	        	// WebViewActivity gets the page address under "WEBURL" and the mode "web".
	        	Intent i = new Intent(SettingActivity.this, WebViewActivity.class);
				i.putExtra("WEBURL", Common.GETAPPFBPAGE);
				i.putExtra("type", "web");
				startActivity(i);
			}
       });
	}
	
		/**
		 * Both branches write the same key with the toggle's checked value. commit writes to
		 * storage synchronously before hdstatus is updated.
		 */
		public void onToggleClicked(View view) {
    		boolean on = ((ToggleButton) view).isChecked();
	        if (on) {
	        	SharedPreferences settings = getSharedPreferences(Common.PREF_STRING, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();	
				editor.putBoolean(Common.GETAPP_HD, true);
		        editor.commit();
		        UserAuthen.hdstatus = true;
	        } else {
	        	SharedPreferences settings = getSharedPreferences(Common.PREF_STRING, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();	
				editor.putBoolean(Common.GETAPP_HD, false);
		        editor.commit();
		        UserAuthen.hdstatus = false;
	        }
	    
	    }
	    
	    public void sharelink(String path){
	        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	        sharingIntent.addCategory(Intent.CATEGORY_DEFAULT);
	        sharingIntent.setType("text/plain");
	        sharingIntent.putExtra(Intent.EXTRA_TEXT, path);
	        startActivity(Intent.createChooser(sharingIntent,"Share this application using"));
	    }
	    
	    /**
	     * Back finishes the screen; every other key gets the default handling.
	     */
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	            boolean result = true;
	            if (keyCode == KeyEvent.KEYCODE_BACK) {
	            	finish();
	            } else {
	                    result = super.onKeyDown(keyCode, event);
	            }
	            return result;
	    }
}
