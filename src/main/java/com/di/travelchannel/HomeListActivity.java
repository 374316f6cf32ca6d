/*
 * Main screen. It downloads the feed JSON from Common.LINK_URL in an AsyncTask, parses it with
 * Gson into JsonData and shares it through UserAuthen.jsonData for the other screens. It then
 * fills the list, sets item clicks by content type and starts the banner rotation. threadHandler
 * runs on the main thread: it closes the progress dialog on SUCCESS or FAIL and loads banner
 * images for the Timer thread, which cannot touch views. Pull-to-refresh runs the whole load
 * again, and the back key asks before quitting and stopping audio.
 */
package com.di.travelchannel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevio.adapter.HomeListAdapter;
import com.oblevio.adapter.ListDialogFragment;
import com.oblevio.data.Common;
import com.oblevio.data.UserAuthen;
import com.oblevio.model.JsonData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeListActivity extends Activity {

    private SwipeRefreshLayout swipeContainer;
    ListView listView;
    Intent intent;
    
    /**
     * Message codes for threadHandler; the Timer thread sends LOADBANNER, and onPostExecute sends
     * SUCCESS or FAIL.
     */
    private final int LOADBANNER = 0;
    private final int FAIL       = 1;
    private final int SUCCESS    = 2;
    
    /**
     * Stays null until the first successful load; the item-click and banner code that read it are
     * set up only after that.
     */
    JsonData jsonData = null;
    /**
     * The Timer thread increments it and the main thread reads it for the banner image and banner
     * clicks.
     */
    private int bannerIndex = 0;
    private Timer timer;
    /**
     * Created during field setup on the main thread, so the no-argument Handler binds to the main
     * looper and handleMessage may update views.
     */
    Handler threadHandler=new Handler()
    {
        public void handleMessage(Message msg) 
        {
            switch (msg.what) 
            {
	            case LOADBANNER:
	                ImageView banner = (ImageView)findViewById(R.id.banner);
                    // Loads the banner at the index the Timer has just advanced to.
                    final List<JsonData.BannerBean> bannerBeen = jsonData.getBanner();
                    Picasso.with(getApplicationContext()).
                    load(bannerBeen.get(bannerIndex).getBnn_bg().replace(" ", "%20")).into(banner);
	                break;
	                
				case FAIL:
					pbarDialog.dismiss();
					AlertDialog.Builder builder = new AlertDialog.Builder(HomeListActivity.this);
	                builder.setTitle("Connection failed!")
	                       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog, int id) 
	                            {
	                            	// Closing the failure dialog finishes the screen, because
	                            	// nothing can be shown without data.
	                            	finish();
	                            }
	                        }).setMessage("Please check your connection and try again");
	                AlertDialog alert = builder.create();
	                alert.show();
					break;
					
				case SUCCESS:
				{
					pbarDialog.dismiss();
				}
				break;
				
				default:
					break;
        	}
        }
    };
    
    private ProgressDialog pbarDialog;
    
    
  @Override
    protected void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);
     
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_home_list);
    
    SharedPreferences settings = getSharedPreferences(Common.PREF_STRING, Context.MODE_PRIVATE);
    // HD video is on by default until the user turns it off in settings.
    UserAuthen.hdstatus = settings.getBoolean(Common.GETAPP_HD, true);
    
    listView = (ListView)findViewById(R.id.feedList);  
    actionbar = (LinearLayout) findViewById(R.id.headerlayout1);
    registerForContextMenu(actionbar);
    
    // First load; the item-click listener is set only after it succeeds, so taps before then do
    // nothing.
    new AsyncFeedData().execute();
    
    Button setting_btn = (Button)findViewById(R.id.setting);
    setting_btn.setOnClickListener(new View.OnClickListener() 
    {
        public void onClick(View v) 
        {
        	intent=new Intent(getApplicationContext(),SettingActivity.class);
   		 	startActivity(intent);
        }
    });
    
    swipeContainer = (SwipeRefreshLayout) findViewById(R.id.pull_refresh);    
    swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() 
    {	    	
	    	 public void onRefresh() 
	    	 {
	    		 new AsyncFeedData().execute();
	    		 // A manual pull already shows the spinner, and both outcomes of the task turn it
	    		 // off again.
	    		 swipeContainer.setRefreshing(true);
             }
    });
  }
    
    
    private void onClickFeedList()
    {
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
    	{
    	      public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    	      {
    	    	  
    	    	  // Dispatches on the item's type, ignoring case. Image and web items open
    	    	  // WebViewActivity in web mode, pdf in pdf mode, text opens a dialog, vdo picks a
    	    	  // stream, list opens SecondListActivity and gallery opens GalleryActivity. Any
    	    	  // other type does nothing.
    	    	  if(jsonData.getContent().get(position).getTypes().equalsIgnoreCase("image") ||
    	    		 jsonData.getContent().get(position).getTypes().equalsIgnoreCase("web"))
    	    	  {
    	    		  final String url =jsonData.getContent().get(position).getDatas().replace(" ", "%20");
    	    		  intent=new Intent(getApplicationContext(),WebViewActivity.class);
    	    		  intent.putExtra("WEBURL", url);
    	    		  intent.putExtra("type", "web");
		   	   		  startActivity(intent);
    	    	  }
    	    	  else if(jsonData.getContent().get(position).getTypes().equalsIgnoreCase("pdf"))
    	    	  {
    	    		 
    	    		  final String url =jsonData.getContent().get(position).getDatas().replace(" ", "%20");
    	    		  intent=new Intent(getApplicationContext(),WebViewActivity.class);
    	    		  intent.putExtra("WEBURL", url);
    	    		  intent.putExtra("type", "pdf");
		   	   		  startActivity(intent);
    	    	  }
    	    	  else if(jsonData.getContent().get(position).getTypes().equalsIgnoreCase("text"))
    	    	  {
    				FragmentManager manager = getFragmentManager();
    				ListDialogFragment dialog = new ListDialogFragment();
    				dialog.show(manager, "2131099699");
    	    	  }
    	    	  else if(jsonData.getContent().get(position).getTypes().equalsIgnoreCase("vdo"))
    	    	  {
    	    		  String videoURL;
    	    		 
    	    		  // data holds "<sd url>;;<hd url>"
    	    		  String URL = jsonData.getContent().get(position).getDatas();
    	    		  // With "sd.mp4;;hd.mp4" and HD on, the player gets hd.mp4; a value without
    	    		  // ";;" is the one stream, played whatever the setting.
    	    		  String[] urlSplit = URL.split(";;");
    	    		  
    	    		  if(UserAuthen.hdstatus && urlSplit.length > 1)
		    	    	    videoURL=urlSplit[1];
		    	      else
		    	    	  videoURL=urlSplit[0];
		    		  
    	    		  System.out.println(videoURL);
		    		  
		    		  // Common.PLAYER chooses the player; both receive the URL under "videoURL".
		    		  if(Common.PLAYER==0)
		    		  {
		    			  intent=new Intent(getApplicationContext(),VideoActivity.class);
		    	    	  intent.putExtra("videoURL", videoURL);
			   	   		  startActivity(intent);
		    		  }
		    		  else
		    		  {
		    			  intent=new Intent(getApplicationContext(),AudioActivity.class);
			    	      intent.putExtra("videoURL", videoURL);
				   	   	  startActivity(intent);
		    		  }
    	    	  }
    	    	  else if(jsonData.getContent().get(position).getTypes().equalsIgnoreCase("list"))
    	    	  {
    	    		  String url =jsonData.getContent().get(position).getDatas().replace(" ", "%20");
    	    		  Intent i = new Intent(getApplicationContext(), SecondListActivity.class);
    	    		  i.putExtra("listtext", url);
		   	   	      startActivity(i);
    	    	  }
    		  	else if(jsonData.getContent().get(position).getTypes().equalsIgnoreCase("gallery"))
    		  	{
    		  		// Sent raw, without space encoding, because GalleryActivity splits it on ";;"
    		  		// and "--" itself.
    		  		String strGallery = jsonData.getContent().get(position).getDatas();
    				intent=new Intent(getApplicationContext(),GalleryActivity.class);
    				intent.putExtra("strGallery", strGallery);
    				startActivity(intent);
    		  	}
    	      }
    	    });
    }
  

  class AsyncFeedData extends AsyncTask<Void, Void, String> 
  {

      protected void onPreExecute() 
      {
          super.onPreExecute();

          // A new dialog each run; this field is what the handler later dismisses.
          pbarDialog = new ProgressDialog(HomeListActivity.this);
          pbarDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          pbarDialog.setMessage("Loading...");
          pbarDialog.setCancelable(true);
          pbarDialog.show();
      }

      protected String doInBackground(Void... params)
      {
    	  String responseMsg;
    	  try
		  {

    		  OkHttpClient client = new OkHttpClient();
    		  Request request = new Request.Builder().url(Common.LINK_URL).build();
    		  // execute() blocks, which is why it runs in doInBackground. The body is read
    		  // whatever the HTTP status; an IOException becomes null, which leads to FAIL as a
    		  // body that is no feed does.
    		  Response response = client.newCall(request).execute();
    		  responseMsg = response.body().string();
		  }
    	  catch (IOException e)
		  {
			  System.out.println("get data error!");
    		  responseMsg = null;
		  }
    	  return responseMsg;
      }

      protected void onPostExecute(String response) 
      {
          super.onPostExecute(response);
          // An IOException's null, an empty body and an error page give no feed.
          Gson gson = new GsonBuilder().create();
          JsonData feed = null;
          try { feed = gson.fromJson(response, JsonData.class); } catch (JsonParseException e) {}
           
          if(feed!=null)
          {
        	  // The handler runs on this same main thread, so the dialog closes only after
        	  // onPostExecute returns.
        	  threadHandler.sendEmptyMessage(SUCCESS);
        	  jsonData = feed;
        	  listView.setAdapter(new HomeListAdapter(getApplicationContext(), jsonData.getContent()));
        	  
        	  // Publishing here is what lets AboutActivity and the gallery screens read colours
        	  // and content.
        	  UserAuthen.jsonData = jsonData;
        	  onClickFeedList();
        	  SetBanner();
        	  
	          for(int i=0;i<jsonData.getContent().size();i++)
	          {
	      		if(jsonData.getContent().get(i).getTypes().equalsIgnoreCase("text"))
	      		{
	        		// If several items are "text", the last one's data is kept.
	        		ListSocial=jsonData.getContent().get(i).getDatas();
	        		System.out.println(ListSocial);
	      		}
	          }
	          swipeContainer.setRefreshing(false);
          } 
          else
          {
			  swipeContainer.setRefreshing(false);
        	  threadHandler.sendEmptyMessage(FAIL);
          }
      }
  }  
  public static String ListSocial;
  public LinearLayout actionbar;
  
  /**
   * Colours the header and starts banner rotation. The Timer waits 1 s, then every 5 s advances
   * bannerIndex in a cycle and posts LOADBANNER. With 3 banners the index goes 1, 2, 0, 1, so the
   * first image shown is index 1. An empty banner list hides the view.
   */
  private void SetBanner()
  {
	    actionbar= (LinearLayout) findViewById(R.id.headerlayout1);
	    actionbar.setBackgroundColor(Color.parseColor("#" + jsonData.getColor().getColor_hex()));
	    
	    TextView appText=(TextView)findViewById(R.id.appText);
	    appText.setText(R.string.app_name);
	    
	    int delay = 1000;
     	int period = 5000;
     	
     	final ImageView banner = (ImageView)findViewById(R.id.banner);
     	final List<JsonData.BannerBean> bannerBeen = jsonData.getBanner();
        // A refresh replaces the rotation of the feed it loaded before, and starts at its start.
        if (timer != null) timer.cancel();
        threadHandler.removeMessages(LOADBANNER);
        bannerIndex = 0;
        if (bannerBeen.size() > 0) 
        {
        	banner.setVisibility(View.VISIBLE);
        	// rotate through the banners, the handler loads the current one
     		timer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() 
     		{
     			public void run()
     			{
					if(bannerIndex<bannerBeen.size()-1)
					{
						bannerIndex++;
					}
					else
					{
						bannerIndex = 0;
					}
					threadHandler.sendEmptyMessage(LOADBANNER);
     			}
     		}, delay, period);
        }
        else
        	banner.setVisibility(View.GONE);
     	
        banner.setOnClickListener(new View.OnClickListener() {
        	
		    public void onClick(View arg0) 
		    {
				// Opens whichever banner is current at the moment of the tap, with spaces encoded,
				// in WebViewActivity.
				final String url = bannerBeen.get(bannerIndex).getBnn_url().replace(" ", "%20");
	    		intent=new Intent(getApplicationContext(),WebViewActivity.class);
	    		intent.putExtra("WEBURL", url);
	    		intent.putExtra("type", "web");
		   	   	startActivity(intent);
		    }
        });
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  { 
	    // Back is consumed here so the quit confirmation shows instead of closing the screen at
	    // once.
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {    	       
	    	doExit();
	        return true;
	    }
		return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy()
  {
	    super.onDestroy();
	    // The banner rotation ends with the screen.
	    if (timer != null) timer.cancel();
  }
  
  public void doExit() {
	    AlertDialog.Builder builder = new AlertDialog.Builder(HomeListActivity.this);
	    builder.setTitle(R.string.app_name)
	           .setNegativeButton("No", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int id) 
	                {                	
	                }
	            })
	           .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int id) 
	                    {	                    	
	                    	// AudioService.mediaPlayer is stopped through its static reference
	                    	// before quitting, and the shared flag is cleared so AudioActivity
	                    	// will show the play icon next time.
	                    	if(AudioService.mediaPlayer.isPlaying())
	                    	{
	                    		AudioService.mediaPlayer.stop();
	                    	}
	                    	AudioActivity.boolMusicPlaying=false;
	                   	 	finish();
	                    }
	                }).setMessage("Quit App");
	    AlertDialog alert = builder.create();
	    alert.show();
  }
}
