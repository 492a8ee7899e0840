/*
 * Binds ad app entries to grid cells, each showing a network-loaded icon and the app name over a
 * background chosen by position. The entry list is paired with a parallel list of background
 * drawable resource ids, indexed by the same position. Cells are recycled through a RecordHolder
 * kept in the view tag. Icons load through the application-wide Volley ImageLoader from a fixed
 * base URL plus the entry's icon path.
 */
package com.teltatra.touchretouch.SFT.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.teltatra.touchretouch.R;
import com.teltatra.touchretouch.SFT.MyApplication;

import java.util.ArrayList;

public class AdsGridAdapter extends ArrayAdapter<AdsDataGetSet>{
    Context context;
    ArrayList<AdsDataGetSet> data = new ArrayList<AdsDataGetSet>();
    /**
     * Background resource ids, one per position; it must hold at least as many entries as data, or
     * getView throws IndexOutOfBoundsException for the later positions.
     */
    ArrayList<Integer> arr_llbg = new ArrayList<Integer>();

    private int layoutResourceId;
    private String APP_URL="";


    public AdsGridAdapter(Context context, int layoutResourceId,
                          ArrayList<AdsDataGetSet> data, ArrayList<Integer> arr_llbg) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.arr_llbg=arr_llbg;
        this.APP_URL="http://www.adsmanager.example/appmanager/";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        RecordHolder holder = null;

        if (row == null) {

            // Requires an Activity context; the cast fails for any other Context.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new RecordHolder();

            holder.appIcon = row.findViewById(R.id.appicon);
            holder.llbg = row.findViewById(R.id.llbg);
            holder.txtGridAppName = row
                    .findViewById(R.id.txt_grid_appname);

            row.setTag(holder);

        } else {

            holder = (RecordHolder) row.getTag();

        }

        // Set on every call, whether the cell is new or reused, so a recycled cell never keeps the
        // background of the position it showed before; for example, position 2 uses the third id
        // in arr_llbg.
        holder.llbg.setBackgroundResource(arr_llbg.get(position));


        final AdsDataGetSet adData = data.get(position);

        ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
        holder.appIcon.setImageUrl( APP_URL +adData.getApp_icon(), imageLoader);
        holder.txtGridAppName.setText(adData.getApp_name());

        return row;
    }


    private class RecordHolder {
        TextView txtGridAppName;
        NetworkImageView appIcon;
        LinearLayout llbg;
    }
}
