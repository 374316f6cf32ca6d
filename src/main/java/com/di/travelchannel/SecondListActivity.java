/*
 * Shows a list of rows parsed from the "listtext" extra, where rows are separated by ";;" and
 * fields by "--". Tapping a row opens YoutubeListActivity with that row's title, thumbnail and
 * third field. The header and list take their background from the hex color in
 * UserAuthen.jsonData. A long press on the header builds a menu from tmptext, and choosing an item
 * loads its URL into the desctext WebView. While that WebView is shown, descdisplay makes Back
 * hide it instead of closing the screen. onCreate builds feedlistArray and the adapter before
 * setshowList attaches them.
 */
package com.di.travelchannel;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblevio.data.UserAuthen;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

public class SecondListActivity extends ListActivity implements OnClickListener  {
    private FeedAdapter adapter;
    final int MY_REQUEST_TO_ID = 555;
    private ArrayList feedlistArray;
    private ProgressDialog pbarDialog;
    ProgressBar progressDialog;
    String listtext = "";
    public LinearLayout headerlayout2;
    /**
     * True while the desctext WebView is shown after a menu choice; onKeyDown uses it to decide
     * what Back and Menu do.
     */
    public boolean descdisplay = false;
    public boolean cancelprogress = false;
    /**
     * Source of the header context menu, with the separators swapped from listtext: items are
     * split by "--", then each item by ";;" into a label and a URL.
     */
    String tmptext = "";
    String textlist = "";
  
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondlist);
        Bundle extras = getIntent().getExtras();
        // With no extras, getExtras returns null and the call throws; the catch keeps listtext as
        // "", which splits into a single empty entry and so gives no rows.
        try{
        	listtext = extras.getString("listtext");
        }catch(Exception e){}
        pbarDialog =  new ProgressDialog(this);
		pbarDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pbarDialog.setMessage("Loading...");
		pbarDialog.setCancelable(true);
        prepareUI();
        feedlistArray = new ArrayList();
        feedlistArray.clear();
        // For example, "A--a.jpg--x;;B--b.jpg--y" splits into two entries, and each splits into
        // three fields, giving two rows.
        String[] tmplist = listtext.split(";;");
        for(int i = 0; i< tmplist.length ; i++){
        	String[] tmp = tmplist[i].split("--");
        	// Each element is a String[] of fields; FeedAdapter reads index 0 as title, 1 as
        	// thumbnail URL and 2 as the value passed as "youtube", so an entry with fewer than
        	// three fields gets no row.
        	if (tmp.length > 2) feedlistArray.add(tmp);
        }
        adapter = new FeedAdapter(this,  R.layout.secondlistrow, feedlistArray);
        headerlayout2 = (LinearLayout) findViewById(R.id.headerlayout2);
        // The stored hex has no prefix: "#" is added for parseColor, which gives six digits such
        // as "336699" full alpha, for the header and the list alike.
        headerlayout2.setBackgroundColor(Color.parseColor("#"+ UserAuthen.jsonData.getColor().getColor_hex()));
		ListView list = getListView();
		list.setBackgroundColor(Color.parseColor("#"+UserAuthen.jsonData.getColor().getColor_hex()));
        registerForContextMenu(headerlayout2);
        setshowList();
    } 
    
	/**
	 * Puts a "Loading..." placeholder page, in a table 280 wide, into the desctext WebView and
	 * enables zoom; the WebView's visibility is not changed here.
	 */
	private void prepareUI(){
       WebView deswebview = (WebView)findViewById(R.id.desctext);
       deswebview.getSettings().setBuiltInZoomControls(true);
       deswebview.getSettings().setSupportZoom(true);
       String desc = "Loading...";
       deswebview.loadData("<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'></head>" +
       		"<body><table width='280' border=0 align='center'><tr><td>"+desc+"</td></tr></table></body></html>", "text/html; charset=utf-8", "UTF-8");
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	public void onClick(View v) {
		int id = v.getId();
	}
	
	private void resetList(){
		feedlistArray.clear();
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id){
		Object obj = v.getTag();
		if(obj != null){
			
		}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}

    /**
     * Back hides the description WebView when it is showing, otherwise it finishes the screen.
     * Menu is consumed while the WebView is up, so the options menu cannot open over it. Other
     * keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            boolean result = true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
            	if(descdisplay){
            		WebView deswebview = (WebView)findViewById(R.id.desctext);
            		deswebview.setVisibility(View.GONE);
            		descdisplay = false;
            	}else
            		doExit();
            } else if(keyCode == KeyEvent.KEYCODE_MENU){
            	if(descdisplay)
            		return result;
            	else
            		return super.onKeyDown(keyCode, event);
            }else {
                    result = super.onKeyDown(keyCode, event);
            }
            return result;
    }
    
    public void doExit(){
    	finish();
    }
    
    /**
     * Attaches the adapter built in onCreate; notifyDataSetChanged redraws the rows from
     * feedlistArray as it stands.
     */
    public void setshowList(){
    	setListAdapter(adapter);
		adapter.notifyDataSetChanged();
    }
    
   /**
    * Declared for JSONObject but fed the raw ArrayList of String[] from onCreate, so getView casts
    * each element back to String[].
    */
   public class FeedAdapter extends ArrayAdapter<JSONObject>{
        private ArrayList items;
        
        public FeedAdapter(Context context, int textViewResourceId, ArrayList items) {
        	super(context, textViewResourceId, items);
                this.items = items;
        }

        @Override
        public int getCount() {
        	// items is the same list handed to the superclass, so this matches the adapter's own
        	// count.
        	return items.size();
        }
        
        @SuppressWarnings("deprecation")
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                // A recycled row view is reused; listeners and content are set again below, so
                // they always refer to the current position.
                if (v == null) {
                        LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        v = vi.inflate(R.layout.secondlistrow, null);
                }
                // Every element has at least three fields, because onCreate only adds entries with
                // more than two, so o[0] to o[2] are in range.
                String[] o = (String[]) items.get(position);
                ImageView image = (ImageView)v.findViewById(R.id.thumbnail);
			   	image.setOnClickListener(new ImageView.OnClickListener() {
				    public void onClick(View v) {
				        	
				    }
				});

                TextView toptext = (TextView) v.findViewById(R.id.toptext);
                TextView reftext = (TextView) v.findViewById(R.id.reftext);
                LinearLayout morelayout = (LinearLayout) v.findViewById(R.id.morelayout);
                // The "more" area and the whole row (below) start the same YoutubeListActivity
                // intent with the same three extras.
                morelayout.setOnClickListener(new LinearLayout.OnClickListener() {
					public void onClick(View v) {
						Intent i = new Intent(SecondListActivity.this, YoutubeListActivity.class);
						i.putExtra("title", o[0]);
						i.putExtra("thumbnail", o[1]);
						i.putExtra("youtube", o[2]);
						startActivity(i);
					}
                });
                LinearLayout layoutrow = (LinearLayout) v.findViewById(R.id.layoutrow);
                layoutrow.setOnClickListener(new LinearLayout.OnClickListener() {
					public void onClick(View v) {
						Intent i = new Intent(SecondListActivity.this, YoutubeListActivity.class);
						i.putExtra("title", o[0]);
						i.putExtra("thumbnail", o[1]);
						i.putExtra("youtube", o[2]);
						startActivity(i);
					}
                });
                // Resetting to the placeholder first keeps a recycled view from showing the
                // previous row's picture while Picasso loads the new one.
                image.setImageResource(R.drawable.pic_default);
                try{
                	// "%20" sequences in titles are shown as spaces. An exception, such as Picasso's
                	// for an empty address, is caught here, leaving the row with its placeholder image.
                	toptext.setText(o[0].replace("%20", " "));
                	reftext.setText("");
                	image.setVisibility(View.VISIBLE);
                	Picasso.with(getApplicationContext()).load(o[1].trim()).into(image);
                }catch (Exception e) {
					e.printStackTrace();
				}
              return v;
        }
    }
    
   /**
    * The item id and order are the item's index in tmptext's "--" split. onContextItemSelected
    * splits tmptext the same way, so id 1 of "Intro;;u1--Map;;u2" is labelled "Map" here and loads
    * "u2" there.
    */
   @Override
   public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
	   super.onCreateContextMenu(menu, v, menuInfo);
	   menu.setHeaderTitle(R.string.app_name);
	   String[] menuItems = null;
		String[] tmpseries = tmptext.split("--");
		menuItems = new String[tmpseries.length]; 
		for(int i =0 ; i < tmpseries.length ; i++){
			String[] tmp = tmpseries[i].split(";;");
			// split always returns at least one element, so tmp[0] exists even for an empty item.
			menuItems[i] = tmp[0];
		}
	    for (int i = 0; i<menuItems.length; i++) {
	      menu.add(Menu.NONE, i, i, menuItems[i]);	      
	    }
	}
   
    @Override 
    public boolean onContextItemSelected(MenuItem item) {
    	String[] menuItems = null;
		String[] tmpseries = tmptext.split("--");
		menuItems = new String[tmpseries.length];
		for(int i =0 ; i < tmpseries.length ; i++){
			String[] tmp = tmpseries[i].split(";;");
			menuItems[i] = tmp.length > 1 ? tmp[1] : null;
		}
		// An item without a URL opens nothing; an empty tmptext gives one such item.
		if (menuItems[item.getItemId()] == null) return false;
    	 final WebView deswebview = (WebView)findViewById(R.id.desctext);
    	     // Links clicked inside the page load in this same WebView rather than being handed to
    	     // another app.
    	     deswebview.setWebViewClient(new WebViewClient(){
	            @Override
	            public boolean shouldOverrideUrlLoading(WebView view, String url) {
	                view.loadUrl(url);
	                return true;
	            }
	        });
	      // trim drops whitespace around the URL taken from tmptext.
	      deswebview.loadUrl(menuItems[item.getItemId()].trim());  
    	  descdisplay = true;
    	  Runnable mMyRunnable = new Runnable()  
          {  
              @Override  
              public void run()   
              {  
            	   deswebview.setVisibility(View.VISIBLE);
              }  
          };  
          // The Handler belongs to the calling UI thread, so the WebView becomes visible there
          // about 25 ms after loading starts. descdisplay is already true by then.
          new Handler().postDelayed(mMyRunnable, 25);
	      return true;
	    } 
    
	    /**
	     * Offers path as plain text through the system share chooser.
	     */
	    public void sharelink(String path){
	        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	        sharingIntent.addCategory(Intent.CATEGORY_DEFAULT);
	        sharingIntent.setType("text/plain");
	        sharingIntent.putExtra(Intent.EXTRA_TEXT, path);
	        startActivity(Intent.createChooser(sharingIntent,"Share this application using"));
	    }

}
