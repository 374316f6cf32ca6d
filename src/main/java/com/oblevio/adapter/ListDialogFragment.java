/*
 * Builds a list dialog from the static HomeListActivity.ListSocial string, showing each entry's
 * label and starting WebViewActivity with the chosen entry's address as a web page.
 */
package com.oblevio.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.di.travelchannel.HomeListActivity;
import com.di.travelchannel.R;
import com.di.travelchannel.WebViewActivity;

/**
 * Lists the entries of HomeListActivity.ListSocial, "label--url" entries split on ";;", and opens
 * the tapped entry's url in WebViewActivity.
 */
public class ListDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Example: "A--x;;B--y" gives entries "A--x" and "B--y" and labels "A" and "B"; an entry
		// with no "--" uses its whole trimmed text as its label.
		final String[] entries = HomeListActivity.ListSocial.split(";;");
		String[] labels = new String[entries.length];
		for (int i = 0; i < entries.length; i++) {
			labels[i] = entries[i].split("--")[0].trim();
		}
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.app_name)
				.setItems(labels, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The click re-splits the entry at the tapped index of the same array, so
						// labels and addresses stay in step.
						String[] entry = entries[which].split("--");
						// An entry without its url opens nothing.
						if (entry.length < 2) return;
						Intent intent = new Intent(getActivity(), WebViewActivity.class);
						// The address is trimmed and its spaces percent-encoded before it reaches
						// the WebView.
						intent.putExtra("WEBURL", entry[1].trim().replace(" ", "%20"));
						intent.putExtra("type", "web");
						startActivity(intent);
					}
				}).create();
	}
}
