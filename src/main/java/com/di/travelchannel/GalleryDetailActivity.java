/*
 * Shows the text passed in the "description" extra under a header coloured from
 * UserAuthen.jsonData.
 */
package com.di.travelchannel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevio.data.UserAuthen;

public class GalleryDetailActivity  extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    setContentView(R.layout.activity_gallery_detail);
	   
	    setHeader();
	    
	   	String des = getIntent().getStringExtra("description");
	   	
	   	TextView descriptionText = (TextView)findViewById(R.id.descriptTV);
        // If the extra is missing, des is null and TextView shows empty text.
        descriptionText.setText(des);
	    
	}
	
	private void setHeader()
	{
	    LinearLayout actionbar = (LinearLayout) findViewById(R.id.headerlayout1);
		registerForContextMenu(actionbar);
        // The stored hex has no "#", so it is prefixed before parsing.
        actionbar.setBackgroundColor(Color.parseColor("#"+UserAuthen.jsonData.getColor().getColor_hex()));
        
        TextView appText=(TextView)findViewById(R.id.appText);
        appText.setText(R.string.app_name);
	}
}
