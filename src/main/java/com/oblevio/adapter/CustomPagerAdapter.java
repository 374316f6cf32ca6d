/*
 * Pager adapter that inflates one page per GalleryModel and loads its image with Picasso. A tap
 * opens GalleryDetailActivity with the description, or shows a toast when there is none.
 * instantiateItem adds each page to the container and returns the layout as its key,
 * isViewFromObject matches by identity, and destroyItem removes it.
 */
package com.oblevio.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.di.travelchannel.GalleryDetailActivity;
import com.di.travelchannel.R;
import com.oblevio.model.GalleryModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {
	private Context mContext;
	private List<GalleryModel> mGalleryModelList = null;

	public CustomPagerAdapter(Context context, List<GalleryModel> galleryModel) {
		mContext = context;
		mGalleryModelList = galleryModel;
	}

	@Override
	public Object instantiateItem(ViewGroup collection, final int position) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.pageview_gallery, collection, false);
		final ImageView iv = (ImageView) layout.findViewById(R.id.imagePager);
		// Only spaces are encoded; any other character in the URL is passed to Picasso as it is.
		Picasso.with(mContext).load(mGalleryModelList.get(position).getUrlImage().replace(" ", "%20")).into(iv);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is read again at tap time using the position captured when the page was
				// built.
				if (mGalleryModelList.get(position).getDescription()!= null) {
					Intent intent = new Intent(mContext, GalleryDetailActivity.class);
					intent.putExtra("description", mGalleryModelList.get(position).getDescription());
					mContext.startActivity(intent);
				}else{
					Toast.makeText(mContext, "No description", Toast.LENGTH_LONG).show();
				}
				
				
			}
		});
		
		collection.addView(layout);
		return layout;
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		collection.removeView((View) view);
	}

	@Override
	public int getCount() {
		// The page count follows the list size, so the list must not be null.
		return mGalleryModelList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
