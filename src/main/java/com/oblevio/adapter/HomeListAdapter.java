/*
 * Turns feed content items into home list rows, reusing the recycled row view when the list passes
 * one and inflating the row layout otherwise.
 */
package com.oblevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.di.travelchannel.R;
import com.oblevio.model.JsonData;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The home list: one row per content item, its title over its background image.
 */
public class HomeListAdapter extends ArrayAdapter<JsonData.ContentBean> {

	public HomeListAdapter(Context context, List<JsonData.ContentBean> items) {
		super(context, R.layout.homelistrow, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.homelistrow, parent, false);
		}
		JsonData.ContentBean item = getItem(position);
		TextView toptext = (TextView) v.findViewById(R.id.toptext);
		toptext.setText(item.getTitle());
		ImageView image = (ImageView) v.findViewById(R.id.thumbnail);
		// The default picture is set first, so a recycled row never shows an earlier item's image
		// while Picasso loads this one.
		image.setImageResource(R.drawable.pic_default);
		// Only spaces are encoded, so "route map.jpg" is requested as "route%20map.jpg".
		Picasso.with(getContext()).load(item.getBg_image().replace(" ", "%20")).into(image);
		return v;
	}
}
