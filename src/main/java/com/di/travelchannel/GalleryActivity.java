/*
 * Turns the "strGallery" extra into a list of GalleryModel items and shows them as swipeable pages
 * in a ViewPager. Entries are separated by ";;" and the fields inside an entry by "--". The header
 * takes its colour from the shared feed data in UserAuthen.jsonData.
 */
package com.di.travelchannel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevio.adapter.CustomPagerAdapter;
import com.oblevio.data.UserAuthen;
import com.oblevio.model.GalleryModel;

import java.util.ArrayList;

public class GalleryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    setContentView(R.layout.activity_gallery);
	   
	    // Runs after setContentView, because it looks up views in that layout.
	    setHeader();
	    
	    String strGallery = getIntent().getStringExtra("strGallery");
	    
	    String[] galleryStrs = strGallery.split(";;");
	    
        ArrayList<GalleryModel> galleryModelList = new ArrayList<GalleryModel>();
	    
	    for (int i = 0; i < galleryStrs.length; i++) 
        {
	    	// Field 0 is ignored. "x--a.jpg--Beach" gives GalleryModel("a.jpg", "Beach"), while
	    	// "x--a.jpg" has no index 2, so the catch adds it with a null second value. An entry
	    	// with no "--" has no image and gets no page.
	    	String[] temp = galleryStrs[i].split("--");
	    	try
	    	{
	    		galleryModelList.add(new GalleryModel(temp[1], temp[2]));
	    	}catch (Exception e) 
        	{
        		if (temp.length > 1) galleryModelList.add(new GalleryModel(temp[1], null));
        	}
	    }
	    ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(GalleryActivity.this, galleryModelList);
        viewPager.setAdapter(customPagerAdapter);
	}

	
	
	private void setHeader()
	{
	    LinearLayout actionbar = (LinearLayout) findViewById(R.id.headerlayout1);
		// Registers the header for a long-press context menu.
		registerForContextMenu(actionbar);
        actionbar.setBackgroundColor(Color.parseColor("#"+UserAuthen.jsonData.getColor().getColor_hex()));
        
        TextView appText=(TextView)findViewById(R.id.appText);
        appText.setText(R.string.app_name);
	}
}
