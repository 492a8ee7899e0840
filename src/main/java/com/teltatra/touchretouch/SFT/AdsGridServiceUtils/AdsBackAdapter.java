/*
 * Binds a list of ad app entries to rows, each showing an icon fetched over the network plus the
 * name, description, rating and download count. getView reuses a recycled row when it is given
 * one. It keeps the row's child views in a RecordHolder stored as the row's tag, so they are
 * looked up only once per inflated row. Each entry's icon path is appended to a fixed base URL and
 * loaded through the application-wide Volley ImageLoader.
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

public class AdsBackAdapter extends ArrayAdapter<AdsDataGetSet> {
    Context context;
    ArrayList<AdsDataGetSet> data = new ArrayList<AdsDataGetSet>();
    private int layoutResourceId;
    /**
     * Base URL that each entry's icon path is appended to; it is set in the constructor.
     */
    private String APP_URL = "";

    public AdsBackAdapter(Context context, int layoutResourceId,
                          ArrayList<AdsDataGetSet> data) {
        super(context, layoutResourceId, data);
        this.APP_URL = "http://www.adsmanager.example/appmanager/";
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        RecordHolder holder = null;

        if (row == null) {

            // Assumes the adapter was built with an Activity context; any other Context makes this
            // cast throw ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new RecordHolder();

            holder.appIcon = row.findViewById(R.id.appicon);
            holder.llbg = row.findViewById(R.id.llbg);
            holder.txtGridAppName = row
                    .findViewById(R.id.txt_grid_appname);
            holder.txtGridAppdisc = row
                    .findViewById(R.id.txt_grid_disc);
            holder.txtGridApprate = row
                    .findViewById(R.id.txt_rate);
            holder.txtGridAppdownloads = row
                    .findViewById(R.id.txt_downloads);


            // The holder travels with the row, so a recycled row passed back as convertView skips
            // the findViewById lookups.
            row.setTag(holder);

        } else {

            holder = (RecordHolder) row.getTag();

        }


        final AdsDataGetSet adData = data.get(position);

        ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
        holder.appIcon.setImageUrl(APP_URL + adData.getApp_icon(), imageLoader);

        // Prefixing an empty string converts each value to a String, so a null field shows as the
        // text null instead of failing.
        holder.txtGridAppName.setText("" + adData.getApp_name());
        holder.txtGridAppdisc.setText("" + adData.getDiscripyion());
        holder.txtGridApprate.setText("" + adData.getRate());
        holder.txtGridAppdownloads.setText("" + adData.getDownload());

        return row;
    }


    private class RecordHolder {
        TextView txtGridAppName, txtGridAppdisc, txtGridApprate, txtGridAppdownloads;
        NetworkImageView appIcon;
        LinearLayout llbg;
    }
}
