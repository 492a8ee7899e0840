/*
 * Feeds effect previews to a list or grid. Each entry of the supplied list is a drawable resource
 * id, drawn into the R.id.effect ImageView of an inflated R.layout.effect row. The Effects method
 * that matches the row's position is then applied to the same view. Rows are known by position
 * alone, since getItem and getItemId carry no item data.
 */
package com.teltatra.touchretouch.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teltatra.touchretouch.R;
import com.teltatra.touchretouch.Subfile.Effects;

import java.util.ArrayList;

public class EffectAdpter extends BaseAdapter {

	ArrayList<Integer> items = new ArrayList<Integer>();
	Context context;
	/**
	 * Holds only the view bound by the most recent getView call.
	 */
	private ImageView effectView;

	public EffectAdpter(Context context,ArrayList<Integer> menuList) {
		this.context = context;
		this.items = menuList;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled rows are reused as they are, and the image resource is set again on every bind
		// so that a reused row shows this position's picture.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.effect, null);
		}

		effectView=convertView.findViewById(R.id.effect);

		effectView.setImageResource(items.get(position));

	// Position picks the effect: 0 gets applyEffectNone, 1 to 20 get applyEffect1 to
	// applyEffect20, and any position past 20 shows the plain image.
	if(position==0)
		{
			Effects.applyEffectNone(effectView);
		}
		if(position==1)
		{
			Effects.applyEffect1(effectView);
		}
		if(position==2)
			Effects.applyEffect2(effectView);
		if(position==3)
			Effects.applyEffect3(effectView);
		if(position==4)
			Effects.applyEffect4(effectView);
		if(position==5)
			Effects.applyEffect5(effectView);
		if(position==6)
			Effects.applyEffect6(effectView);
		if(position==7)
			Effects.applyEffect7(effectView);
		if(position==8)
			Effects.applyEffect8(effectView);
		if(position==9)
			Effects.applyEffect9(effectView);
		if(position==10)
			Effects.applyEffect10(effectView);
		if(position==11)
			Effects.applyEffect11(effectView);
		if(position==12)
			Effects.applyEffect12(effectView);
		if(position==13)
			Effects.applyEffect13(effectView);
		if(position==14)
			Effects.applyEffect14(effectView);
		if(position==15)
			Effects.applyEffect15(effectView);
		if(position==16)
			Effects.applyEffect16(effectView);
		if(position==17)
			Effects.applyEffect17(effectView);
		if(position==18)
			Effects.applyEffect18(effectView);
		if(position==19)
			Effects.applyEffect19(effectView);
		if(position==20)
			Effects.applyEffect20(effectView);

		return convertView;
	}
}
