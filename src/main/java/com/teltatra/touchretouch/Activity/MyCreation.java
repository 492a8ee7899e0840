/*
 * Shows the images saved by the app. The external-storage folder named by Glob.Edit_Folder_name1
 * is scanned into the shared Glob.IMAGEALLARY list, which is sorted, reversed and shown in a grid
 * through CreationAdapter, with an empty-state image when the list is empty. On API 23 and above,
 * reading storage needs READ_EXTERNAL_STORAGE. When that permission has to be requested,
 * onRequestPermissionsResult fills the list later and notifies the adapter. Tapping a cell opens a
 * full-screen dialog with that image.
 */
package com.teltatra.touchretouch.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltatra.touchretouch.Constant;
import com.teltatra.touchretouch.R;
import com.teltatra.touchretouch.Subfile.Glob;
import com.teltatra.touchretouch.adapter.CreationAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreation extends AppCompatActivity implements CreationAdapter.noimage {
	private GridView lv_my_creation;
	private String TAG = "My Creation";
	private static final int MY_REQUEST_CODE = 45;
	CreationAdapter creationAdapter;
	boolean imagesLoaded = false;
	private ImageView Iv_back_creation;
	/**
	 * Position of the last tapped cell, held in a static field.
	 */
	public static int pos = 0;

	public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();
	private ImageView noImage;
	private AdView mAdView;

	/**
	 * Clears the shared list first so that a repeated scan doesn't duplicate entries, then passes
	 * the folder to Glob.listAllImages, which this class expects to fill Glob.IMAGEALLARY.
	 */
	private void fetchImage() {
			Glob.IMAGEALLARY.clear();
			final String path = Environment.getExternalStorageDirectory().getPath() + "/" + Glob.Edit_Folder_name1+"/";
			final File dir = new File(path);
			Glob.listAllImages(dir);

	}
	private void getImages() {
		// Below API 23 storage permission is granted at install, so the folder can be read
		// straight away.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			fetchImage();
		} else {
			int hasReadStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
			if (hasReadStoragePermission == PackageManager.PERMISSION_GRANTED) {
				fetchImage();
			} else if (hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
				// The request answers asynchronously. onCreate goes on with the list still empty,
				// so the empty-state image shows until onRequestPermissionsResult lists the images.
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
						MY_REQUEST_CODE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creation);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ADMOBBANNER();
		// getImages runs before the views are looked up. This works because a permission result
		// arrives only after onCreate returns, and by then noImage, lv_my_creation and
		// creationAdapter are all set.
		getImages();
		noImage = findViewById(R.id.novideoimg);
		lv_my_creation = findViewById(R.id.lv_my_creation);

		if (Glob.IMAGEALLARY.size() <= 0) {
			noImage.setVisibility(View.VISIBLE);
			lv_my_creation.setVisibility(View.GONE);
		} else {
			noImage.setVisibility(View.GONE);
			lv_my_creation.setVisibility(View.VISIBLE);
		}
		// Sorting and then reversing gives descending string order: ".../img_1.jpg",
		// ".../img_3.jpg" and ".../img_2.jpg" end up as img_3, img_2, img_1.
		Collections.sort(Glob.IMAGEALLARY);
		Collections.reverse(Glob.IMAGEALLARY);
		// The adapter is given Glob.IMAGEALLARY, the same list that onRequestPermissionsResult
		// refills before it calls notifyDataSetChanged.
		creationAdapter = new CreationAdapter(MyCreation.this, Glob.IMAGEALLARY);
		lv_my_creation.setAdapter(creationAdapter);
		lv_my_creation.setOnItemClickListener(new ImageItemClickListener());
		Iv_back_creation = findViewById(R.id.Iv_back_creation);
		Iv_back_creation.setOnClickListener(new BackClickListener(MyCreation.this));
	}


	class BackClickListener implements View.OnClickListener {
		final MyCreation activity;

		BackClickListener(MyCreation activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			activity.finish();
		}
	}

	public void ADMOBBANNER() {
		LinearLayout linearLayout = findViewById(R.id.layout_AdView);
		mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(Constant.admob_banner_id);
		linearLayout.addView(mAdView);

		AdRequest adRequest = new AdRequest.Builder().build();
		try {
			mAdView.loadAd(adRequest);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		mAdView.destroy();
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only a grant for this request code refreshes the list; a denial leaves the empty-state
		// image in place.
		if (requestCode == MY_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			fetchImage();
			Collections.sort(Glob.IMAGEALLARY);
			Collections.reverse(Glob.IMAGEALLARY);
			creationAdapter.notifyDataSetChanged();
			setnoimg();
		}
	}

	@Override
	public void setnoimg() {
		if (Glob.IMAGEALLARY.size() <= 0) {
			noImage.setVisibility(View.VISIBLE);
			lv_my_creation.setVisibility(View.GONE);
		} else {
			noImage.setVisibility(View.GONE);
			lv_my_creation.setVisibility(View.VISIBLE);
		}
	}

	class ImageItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			creationAdapter.getItemId(position);
			pos = position;
			final Dialog dialog;
			// Translucent dialog sized to the display's pixel size (1080 by 1920 on such a
			// screen); touching outside it closes it.
			dialog = new Dialog(MyCreation.this,
					android.R.style.Theme_Translucent);

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.setContentView(R.layout.activity_full_screen_view);

			dialog.getWindow().setLayout(width, height);
			dialog.setCanceledOnTouchOutside(true);
			// The stored path string is parsed as a URI and handed to setImageURI.
			Uri uri = Uri.parse(Glob.IMAGEALLARY.get(pos));

			final ImageView showProImage = dialog.findViewById(R.id.iv_image);
			showProImage.setImageURI(uri);
			dialog.show();

		}

	}
}
