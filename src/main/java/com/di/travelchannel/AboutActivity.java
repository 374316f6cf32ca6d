/*
 * Builds the About screen from the feed already parsed into UserAuthen.jsonData, so it needs
 * HomeListActivity to have loaded that data before it opens. The header colour, description,
 * phone, email, address and website come from the feed's about and colour sections. Each contact
 * row starts an outside app through an intent, and any failure to launch it is swallowed, so a tap
 * may do nothing.
 */
package com.di.travelchannel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevio.data.UserAuthen;
import com.squareup.picasso.Picasso;

public class AboutActivity extends Activity {
	
  @Override
  protected void onCreate(Bundle savedInstanceState) {
  	super.onCreate(savedInstanceState);
  	setContentView(R.layout.activity_about);
  	
  	LinearLayout headerlayoutsetting = (LinearLayout) findViewById(R.id.headerlayoutsetting);
  	// The feed stores the colour without a leading "#", for example "ff6600", so the "#" is added
  	// before parsing; parseColor throws if the result is not a valid colour.
  	headerlayoutsetting.setBackgroundColor(Color.parseColor("#"+UserAuthen.jsonData.getColor().getColor_hex()));
  	TextView desctext=(TextView)findViewById(R.id.desctext);
  	desctext.setText(UserAuthen.jsonData.getAbout().getAbout_desc());
  	
  	LinearLayout layouttel=(LinearLayout)findViewById(R.id.layouttel);
  	layouttel.setOnClickListener(new android.view.View.OnClickListener()
    {
        public void onClick(View view)
        {
            try{
              
	              // ACTION_CALL dials straight away instead of opening the dialer; the broad catch
	              // also absorbs the SecurityException raised when the call permission is missing.
	              Intent intent = new Intent(Intent.ACTION_CALL);
	              intent.setData(Uri.parse("tel:"+UserAuthen.jsonData.getAbout().getAbout_tel()));
	              startActivity(intent);
              } catch(Exception activityException){}
        }
    });
  	TextView teltext=(TextView)findViewById(R.id.teltext);
  	teltext.setText(UserAuthen.jsonData.getAbout().getAbout_tel());
  	
  	LinearLayout layoutemail=(LinearLayout)findViewById(R.id.layoutemail);
  	layoutemail.setOnClickListener(new android.view.View.OnClickListener()
    {
        public void onClick(View view)
        {
            try{
            	Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("plain/text");
                // EXTRA_EMAIL takes a String array of recipients, so the single address is wrapped
                // in a one-element array.
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{UserAuthen.jsonData.getAbout().getAbout_mail()});
                // Subject and body are left empty for the user to fill in.
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(email);
              } catch(Exception activityException){}
        }
    });
    TextView emailtext=(TextView)findViewById(R.id.emailtext);
  	emailtext.setText(UserAuthen.jsonData.getAbout().getAbout_mail());
  	
  	
  	LinearLayout layoutaddress=(LinearLayout)findViewById(R.id.layoutaddress);
  	layoutaddress.setOnClickListener(new android.view.View.OnClickListener()
    {
        public void onClick(View view)
        {
        	
        	String url;
        	// "image;;<url>" opens the url, anything else carries a "lat--long" pair for a static map
        	String addresstype=UserAuthen.jsonData.getAbout().getAbout_address_type();
        	String[] addresstypeSplit=addresstype.split(";;");
        	if(addresstypeSplit[0].equalsIgnoreCase("image"))
        		url = addresstypeSplit[1].trim();
        	else
        	{
        		String[] latlong = addresstypeSplit[1].split("--");
              
        		// The URL asks for a 600x300 road map at zoom 13 with a red marker at the pair;
        		// %7C is the encoded "|" that separates the marker options.
        		url = "http://maps.googleapis.com/maps/api/staticmap?zoom=13&size=600x300&maptype=roadmap&markers=color:red%7Ccolor:red%7Clabel:C%7C"+latlong[0].trim()+","+latlong[1].trim()+"&sensor=false";
        	}
          	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          	// Only ActivityNotFoundException is caught here, so the tap is silently ignored when
          	// no app can view the URL.
          	try
          	{
          	    startActivity(intent);
          	}
          	catch (ActivityNotFoundException e)
          	{
          		
          	}
        }
    });
    TextView addresstext=(TextView)findViewById(R.id.addresstext);
  	addresstext.setText(UserAuthen.jsonData.getAbout().getAbout_address());
  	
  	
  	LinearLayout layoutwebsite=(LinearLayout)findViewById(R.id.layoutwebsite);
  	layoutwebsite.setOnClickListener(new android.view.View.OnClickListener()
    {
        public void onClick(View view)
        {
        	// The website value is parsed as it is, with no space encoding, unlike the logo and
        	// address URLs.
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UserAuthen.jsonData.getAbout().getAbout_web()));
          	try
          	{
          	    startActivity(intent);
          	}
          	catch (ActivityNotFoundException e)
          	{
          		
          	}
        }
    });
    TextView websitetext=(TextView)findViewById(R.id.websitetext);
  	websitetext.setText(UserAuthen.jsonData.getAbout().getAbout_web());
  	
  	ImageView logoimage=(ImageView)findViewById(R.id.logoimage);
  	// Only spaces are percent-encoded before Picasso loads the logo into the view in the
  	// background.
  	Picasso.with(getApplicationContext())
	.load(UserAuthen.jsonData.getAbout().getAbout_logo().replace(" ", "%20")).into(logoimage);	
  
  }



}
