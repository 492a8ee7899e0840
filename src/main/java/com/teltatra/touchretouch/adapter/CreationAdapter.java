/*
 * Backs a list of saved picture paths and shows each file decoded at reduced size. Delete removes
 * the file and its entry from the caller's list, which the adapter holds by reference, then
 * refreshes and calls setnoimg on the context. The context must therefore implement noimage, or
 * the cast throws.
 */
package com.teltatra.touchretouch.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teltatra.touchretouch.R;

import java.io.File;
import java.util.ArrayList;

public class CreationAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<String> images;

	public interface noimage {
		void setnoimg();
	}

	public CreationAdapter(Context context, ArrayList<String> images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.row_creation, parent, false);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 4 decodes a quarter of each side; for example, a 4000×3000 file loads
		// as 1000×750.
		options.inSampleSize = 4;
		((ImageView) view.findViewById(R.id.iv_creation))
				.setImageBitmap(BitmapFactory.decodeFile(images.get(position), options));
		// The listener is set again on every bind, so a recycled row deletes the position it
		// currently shows.
		view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new File(images.get(position)).delete();
				// The entry is removed whatever File.delete() returns.
				images.remove(position);
				notifyDataSetChanged();
				((noimage) context).setnoimg();
			}
		});
		return view;
	}
}
