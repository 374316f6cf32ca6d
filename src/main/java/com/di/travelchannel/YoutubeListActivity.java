/*
 * Shows the items of a playlist, fetched on a background thread, as a list whose rows open links
 * in WebViewActivity. onCreate reads title, thumbnail and a playlist id from the intent extras,
 * colours the header and list from UserAuthen.jsonData, then calls getYoutubeList. That method
 * parses a request through YoutubeData on a worker thread and fills feedlistArray with one
 * String[] per item. The worker reports SUCCESS, FAIL or UNABLE to threadHandler, which dismisses
 * the spinner and then either binds FeedAdapter or shows a toast. The header's context menu and
 * the back key share descdisplay to show and hide the description WebView.
 */
package com.di.travelchannel;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevio.data.Common;
import com.oblevio.data.UserAuthen;
import com.oblevio.model.YoutubeData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

public class YoutubeListActivity extends ListActivity implements View.OnClickListener{
	
	/**
	 * Attached to the list only in setshowList, after a successful load; it wraps feedlistArray,
	 * so both see the same rows.
	 */
	private FeedAdapter adapter;
	
	/**
	 * Raw list of String[] rows, cleared and refilled by the worker thread and read by
	 * FeedAdapter.
	 */
	private ArrayList feedlistArray; 
	
	public  LinearLayout headerlayout2;
	
	private ProgressDialog pbarDialog;
	
	ProgressBar progressDialog; 
	
	Thread t;
	
	final int MY_REQUEST_TO_ID = 555;
	
	/**
	 * Values of Message.what that the worker thread sends to threadHandler.
	 */
	final int SUCCESS = 10; //success
	final int FAIL = 11; //fail
	final int UNABLE = 12; //unable
	
	String title = "";
	String thumbnail = "";
	String youtube = "";
	
	/**
	 * True while a context menu choice has made the description WebView visible; onKeyDown reads
	 * it so back hides that view before finishing.
	 */
	public boolean descdisplay = false;
	public boolean cancelprogress = false;
	/**
	 * Source of the header context menu: entries separated by "--", each a title and a URL
	 * separated by ";;".
	 */
	String tmptext = "";
	String textlist = "" ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detaillist);
		

		Bundle extras = getIntent().getExtras();
		
		// If the intent has no extras, getExtras returns null and the catch leaves all three
		// fields at their initial values.
		try {
			title = extras.getString("title");
			thumbnail = extras.getString("thumbnail");
			youtube = extras.getString("youtube");
		} catch (Exception e) {}
		
		
		// The spinner can be cancelled with back, but that does not stop the worker; threadHandler
		// still dismisses it and binds the list when the result arrives.
		pbarDialog = new ProgressDialog(this);
		pbarDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pbarDialog.setMessage("Loading...");
        pbarDialog.setCancelable(true);
		
		// Must follow setContentView, since it looks up the desctext WebView in that layout.
		prepareUI();  
		
		feedlistArray = new ArrayList();
		adapter = new FeedAdapter(this, R.layout.detaillistrow, feedlistArray);

	

		headerlayout2 = (LinearLayout)findViewById(R.id.headerlayout2);
		// The stored hex has no leading "#"; Color.parseColor throws IllegalArgumentException if
		// the result is not a valid colour, which would end onCreate.
		headerlayout2.setBackgroundColor(Color.parseColor("#"+UserAuthen.jsonData.getColor().getColor_hex()));
		
		ListView list = getListView();
		 // The same colour as the header, with its full alpha.
		 list.setBackgroundColor(Color.parseColor("#"+UserAuthen.jsonData.getColor().getColor_hex()));
		
		// A long press on the header opens the menu built from tmptext in onCreateContextMenu.
		registerForContextMenu(headerlayout2);
		
		getYoutubeList();
		
	}
	
	/**
	 * Enables zoom on the description WebView and shows a placeholder page centred in a 280-wide
	 * table until a menu choice loads a real URL.
	 */
	private void prepareUI()
	{
			WebView deswebview = (WebView) findViewById(R.id.desctext);
			deswebview.getSettings().setBuiltInZoomControls(true); //-- show zoom icon
			deswebview.getSettings().setSupportZoom(true); //-- support zoom function
			String desc = "Loading...";
			deswebview.loadData("<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'></head><body><table width='280' border=0 align='center'><tr><td>"+desc+"</td></tr></table></body></html>","text/html; charset=utf-8", "UTF-8"); 
	}
	
	
	public void getYoutubeList()
	{
		// interrupt only sets a flag unless the old thread is sleeping or waiting, so an earlier
		// load can still finish and post its own message.
		if((t != null) && t.isAlive()){t.interrupt();}
		
		pbarDialog.show();
		cancelprogress = false; 
		
		t = new Thread() {  
			public void run() {   
				
				
            	Message message = new Message();  
            	
            	
                // Any exception while building, parsing or copying is caught below and reported as
                // FAIL.
                try{
                	
                	
                	if(cancelprogress){sleep(1);}
                	
                	YoutubeData json = new YoutubeData();
                	// The request asks for at most 50 playlist items, so the list never holds more
                	// than 50 rows per load.
                	String url = Common.PLAYLIST_URL + "?part=snippet&maxResults=50&playlistId="+youtube+"&key=YOUR_API_KEY"; 
                	json.url = url; 
                	json.parse();
    				
    				if (json == null){ message.what = UNABLE;}
                	else{ 
            			
            			String tmp[];
            			
            			// Clearing before the copy makes a reload replace the rows instead of
            			// appending to them.
            			feedlistArray.clear();
            			
            			// Each element is a String[] row; getView reads its entries at indices 2,
            			// 3, 4, 6 and 8.
            			for(int i=0; i<json.item.size(); i++){
            				
            				tmp = json.item.elementAt(i);
                			feedlistArray.add(tmp);	
                			
            			} 
            			
            			message.what = SUCCESS;    						
            		}//end if
                	
                	
                	if(cancelprogress){sleep(1);}
                	
                	// threadHandler runs on the main thread, so views are only touched there and
                	// not on this worker.
                	threadHandler.sendMessage(message);
                }
                catch(Exception e){message.what = FAIL;threadHandler.sendMessage(message);  e.printStackTrace();}
            }
        };
        
        
        t.start();
		
	}
	
	

	@Override
	public void onResume(){
		super.onResume();
		
		
	}

	@Override
	public void onClick(View v) { 
		
		int clickid = v.getId();
		switch(clickid){
		}

	}
	
	private void resetList(){
		feedlistArray.clear();
	}
	
	public void onListItemClick(ListView l, View v, int position, long id) {
		if(v.getTag()==null){
			
		}	
		else{
			
		}
	}
	
	public void onDestroy() {
		super.onDestroy();
		// A screen closed while it loads takes its progress dialog along; the loader's later
		// dismiss then does nothing.
		pbarDialog.dismiss();
	}

	/**
	 * Back is always consumed here (result stays true), so the system never handles it directly.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    		
    		boolean result = true;
    		
    		switch(keyCode){

    			// While the description view is shown the menu key is consumed and ignored.
    			case KeyEvent.KEYCODE_MENU:
    				if(descdisplay){}
    				else{ result = super.onKeyDown(keyCode, event);}
    				break;
    				
        		// Back first hides an open description view and only finishes the activity when
        		// none is shown.
        		case KeyEvent.KEYCODE_BACK:
        			if(descdisplay){
        				WebView deswebview = (WebView) findViewById(R.id.desctext);
        				deswebview.setVisibility(View.GONE);
        				descdisplay = false;
        			}
        			else doExit();
        			break;
        		default: result = super.onKeyDown(keyCode, event);
        		
        		
    		}
    		
    		return result;
	    
	    
    } 
    
    public void doExit() { 
    	
    	finish();
    	
    }
    
    
    /**
     * Called only from threadHandler on SUCCESS; binding again and notifying makes the list show
     * the rows from the latest fill.
     */
    public void setshowList() {

		setListAdapter(adapter); 
		adapter.notifyDataSetChanged();
		
	}

	/**
	 * Keeps its own reference to the shared list; getCount and getView read it directly instead of
	 * the ArrayAdapter copy of the items.
	 */
	public class FeedAdapter extends ArrayAdapter<JSONObject> {
		 
		private ArrayList items;
		
    	public FeedAdapter(Context context, int textViewResourceId, ArrayList items){
       		super(context, textViewResourceId, items);
       	    this.items = items;
       	}

    	@Override
    	public int getCount() {
    	    return items.size();
    	}
    	
    	
    	/**
    	 * Reuses convertView when given and rewires every listener each time, so each listener
    	 * captures this row's array and not a recycled one.
    	 */
    	public View getView(final int position, View convertView, ViewGroup parent) {
    	    View v = convertView;
    	    
    	    if(v == null){
    	   		LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	   		v = vi.inflate(R.layout.detaillistrow, null);
    	    }
    	    
    	    // The click listeners read o[6] and o[8] outside any try, so a row needs at least nine
    	    // entries.
    	    final String o[] = (String[]) items.get(position);
	
 			
 			ImageView image = (ImageView)v.findViewById(R.id.thumbnail);
			image.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}

			});
				
			TextView toptext = (TextView)v.findViewById(R.id.toptext);
			TextView reftext = (TextView)v.findViewById(R.id.reftext);
			LinearLayout morelayout = (LinearLayout)v.findViewById(R.id.morelayout);
			// The "more" area opens the row's entry at index 6, trimmed, as a web page.
			morelayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					Intent i = new Intent(YoutubeListActivity.this, WebViewActivity.class);
					i.putExtra("WEBURL", o[6].trim());
					i.putExtra("type", "web");
					startActivity(i);
					
				}

			});
			
			LinearLayout layoutrow = (LinearLayout)v.findViewById(R.id.layoutrow);
			// Tapping elsewhere on the row builds a watch URL from the id at index 8.
			layoutrow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					Intent i = new Intent(YoutubeListActivity.this, WebViewActivity.class);
					i.putExtra("WEBURL", "https://www.youtube.com/watch?v="+o[8]);
					i.putExtra("type", "web");
					startActivity(i);
					
				}

			});
						
			// Reset first so a recycled view does not keep the previous row's picture while
			// Picasso loads the new one.
			image.setImageResource(R.drawable.pic_default);
			// A missing entry or a bad image URL is only logged, so one bad row still renders with
			// the default picture.
			try { 
				toptext.setText(o[3]); 
				reftext.setText(o[2]); 
				
				image.setVisibility(View.VISIBLE);
				 
				Picasso.with(YoutubeListActivity.this.getApplicationContext())
			    .load(o[4].trim())
			    .into(image); 
			
			}catch (Exception e) { e.printStackTrace(); }
			
			return v; 
    	 }
    	
	}//end class
	
	
	/**
	 * Created without a Looper argument during activity construction, so it is bound to the main
	 * thread's looper.
	 */
	Handler threadHandler = new Handler(){  
        public void handleMessage(Message msg) {  
	        switch(msg.what) {     
	            // Every outcome dismisses the spinner before its own action.
	            case SUCCESS:	pbarDialog.dismiss();	setshowList(); break;
	        	case FAIL:		pbarDialog.dismiss();	Toast.makeText(YoutubeListActivity.this, "Connection failed!\nPlease check your connection and try again", Toast.LENGTH_LONG).show(); break;
	        	case UNABLE:	pbarDialog.dismiss();	Toast.makeText(YoutubeListActivity.this, "Unable to connect to server!",  Toast.LENGTH_LONG).show(); break;
	        }
        } 
    };
    
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
    		ContextMenu.ContextMenuInfo menuInfo) {
    	
    	super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.app_name);
		String[] menuItems = null;

		// Worked example: tmptext "A;;u1--B" splits into "A;;u1" and "B", giving menu titles A and
		// B with ids 0 and 1.
		String[] tmpseries = tmptext.split("--");
		menuItems = new String[tmpseries.length];
		for(int i=0; i<tmpseries.length; i++){
			String[] tmp = tmpseries[i].split(";;");
			menuItems[i] = tmp[0]; 
		}

		for (int i = 0; i<menuItems.length; i++) {
			// The item id equals the entry's index, which onContextItemSelected uses to find the
			// matching URL.
			menu.add(Menu.NONE, i, i, menuItems[i]);
		}
    	
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		
		String[] menuItems = null;
		
		// Repeats the split from onCreateContextMenu so the indices line up with the menu item
		// ids; with "A;;u1--B", id 0 loads u1 and id 1 returns false.
		String[] tmpseries = tmptext.split("--");
		menuItems = new String[tmpseries.length];
		for(int i=0; i<tmpseries.length; i++){
			String[] tmp = tmpseries[i].split(";;");
			// An entry without ";;", such as the empty one, has no URL and opens nothing.
			menuItems[i] = tmp.length > 1 ? tmp[1] : null; 
		}
		if (menuItems[item.getItemId()] == null) return false;
		

		WebView deswebview = (WebView) findViewById(R.id.desctext);
		// Makes links clicked inside the page load in this same WebView instead of leaving the
		// app.
		deswebview.setWebViewClient(new WebViewClient() {  
	           @Override  
	           public boolean shouldOverrideUrlLoading(WebView view, String url)  
	           {  
	               view.loadUrl(url);  
	               return true;  
	           }  
	           });
		deswebview.loadUrl(menuItems[item.getItemId()].trim());
		

		descdisplay = true;
		//IMPORTANT => set visible with delay time.
		final Handler mHandler = new Handler();
		Runnable mMyRunnable = new Runnable() 
	    { 
	         @Override
	         public void run() 
	         {
					 	deswebview.setVisibility(View.VISIBLE);  
	         }
	     };
    mHandler.postDelayed(mMyRunnable,25); 
		

		return true;	
	}
	
	/**
	 * Opens the system chooser to send the given text as plain text.
	 */
	public void sharelink(String path){
		
		final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.addCategory(Intent.CATEGORY_DEFAULT);
		sharingIntent.setType("text/plain");

		sharingIntent.putExtra(Intent.EXTRA_TEXT, path);
		startActivity(Intent.createChooser(sharingIntent, "Share this application using"));				
		
	}
}
