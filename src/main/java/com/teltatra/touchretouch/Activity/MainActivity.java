/*
 * Home screen that sends each of four buttons through an interstitial ad before moving on: three
 * buttons open the system image chooser and the fourth opens TutorialsActivity. onClick stores the
 * choice in the shared Glob.position. displayfbInterstitial then either shows a Facebook or AdMob
 * interstitial or calls PassActivity at once, and each ad's close callback also calls
 * PassActivity, which acts on Glob.position. A picked image comes back to onActivityResult with
 * request 301 and is forwarded to TouchRetouchActivity with request 302; ImagePicker callbacks are
 * a second path into the editor.
 */
package com.teltatra.touchretouch.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teltatra.touchretouch.Constant;
import com.teltatra.touchretouch.R;
import com.teltatra.touchretouch.Subfile.Glob;
import com.teltatra.touchretouch.Subfile.ImagePicker;
import com.teltatra.touchretouch.Subfile.ImagePickerInterface;
import com.teltatra.touchretouch.Subfile.SystemOperations;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dmax.dialog.SpotsDialog;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,
		ImagePickerInterface, InterstitialAdListener {

	private boolean m_longOperationStarted = false;
	private ImagePicker m_imgPicker;

	private static final String MY_PREFS_NAME = "WIPE_OUT";
	private static final String GET_STARTED = "GET_STARTED";

	private InterstitialAd interstitialAd;
	private com.google.android.gms.ads.InterstitialAd interstitialadmobAd;
	private AdView mAdView;
	LinearLayout galleryBtn, galleryBtn1, galleryBtn2, tutorialsBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainww);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The Facebook interstitial starts loading at once so it may be ready by the first button
		// press; the AdMob one is created and loaded just below with its own request.
		loadInterstitialAd();
		AdRequest adRequest = new AdRequest.Builder().build();

		ADMOBBANNER();

		interstitialadmobAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialadmobAd.setAdUnitId(Constant.admob_interstile_id);

		try {
			interstitialadmobAd.loadAd(adRequest);
		} catch (Exception e) {

		}

		// Closing an AdMob interstitial queues the next one and then continues to the chosen
		// screen, so the user reaches the picker only after dismissing the ad.
		interstitialadmobAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				PassActivity();
			}
		});
		bindview();
	}

	private void DisableAllButtons() {
		SetButtonEnable(R.id.GalleryBtn, false);
	}

	private void EnableAllButtons() {
		SetButtonEnable(R.id.GalleryBtn, true);
	}

	private void SetButtonEnable(int p_btnId, boolean p_enable) {
		findViewById(p_btnId).setEnabled(p_enable);
	}

	/**
	 * Opening the library goes through the ad step. OpenPictureFromLibrary delegates to
	 * displayfbInterstitial, which reaches PassActivity either directly or from an ad's close
	 * callback.
	 */
	private void OnGalerySelected() {
		StartLongOperation();
		OpenPictureFromLibrary();
	}

	private void FinishLongOperation() {
		m_longOperationStarted = false;
		EnableAllButtons();
	}

	/**
	 * Editor launch used by ImagePicker results. It passes source, path and orientation as the
	 * "picsource", "picpath" and "picorient" extras and starts the editor without waiting for a
	 * result.
	 */
	public void StartPhotoEditorActivity(String imagePath, String imageOrientation, int imgSource) {
		StartLongOperation();
		Intent intentTouchRetouch = new Intent();
		intentTouchRetouch.setClass(this, TouchRetouchActivity.class);
		intentTouchRetouch.putExtra("picsource", imgSource);
		intentTouchRetouch.putExtra("picpath", imagePath);
		intentTouchRetouch.putExtra("picorient", imageOrientation);
		startActivity(intentTouchRetouch);
	}

	private void StartLongOperation() {
		m_longOperationStarted = false;
	}

	/**
	 * Editor launch for a chooser result. The content URI goes in the intent data, and request
	 * code 302 routes the editor's return back to onActivityResult.
	 */
	public void StartPhotoEditorActivity(Uri filePathName) {
		Intent intentTouchRetouch = new Intent();
		intentTouchRetouch.setClass(this, TouchRetouchActivity.class);
		intentTouchRetouch.setData(filePathName);
		startActivityForResult(intentTouchRetouch, 302);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SystemOperations.ShowLog(TouchRetouchActivity.TOUCHRETOUCH_FOLDER,
				"OnactivityResult firstPage");
		// Only RESULT_OK results enter the switch. Request 301 is the chooser started by
		// PassActivity, 302 is the editor, and 303 hands the returned data to
		// ImagePicker.PickImageFromCamera.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
				case 303:
					if (resultCode == Activity.RESULT_OK)
						m_imgPicker.PickImageFromCamera(data);
					else if (resultCode == Activity.RESULT_CANCELED)
						FinishLongOperation();
					break;
				case 301:
					SystemOperations.ShowLog(TouchRetouchActivity.TOUCHRETOUCH_FOLDER,
							"PICK_IMAGE_REQUEST");
					if (resultCode == Activity.RESULT_OK) {
						Uri filePathName = data.getData();
						StartPhotoEditorActivity(filePathName);
					} else {
						FinishLongOperation();
					}
					break;
				case 302:
					if (resultCode == Activity.RESULT_CANCELED) {
						SystemOperations.ShowLog(TouchRetouchActivity.TOUCHRETOUCH_FOLDER,
								"resultCode canceled");
						FinishLongOperation();
					}
					break;
			}
		}
	}

	private void OpenPictureFromLibrary() {
		displayfbInterstitial();
	}

	private void bindview() {

		galleryBtn = findViewById(R.id.GalleryBtn);
		galleryBtn.setOnClickListener(this);
		galleryBtn1 = findViewById(R.id.GalleryBtn1);
		galleryBtn1.setOnClickListener(this);
		galleryBtn2 = findViewById(R.id.GalleryBtn2);
		galleryBtn2.setOnClickListener(this);
		tutorialsBtn = findViewById(R.id.tutorialsBtn);
		tutorialsBtn.setOnClickListener(this);
		m_imgPicker = new ImagePicker();
		m_imgPicker.SetImagePickerListener(this);

	}

	/**
	 * Id for the managed dialog API: the first showDialog call with it runs onCreateDialog, and
	 * later calls reuse the dialog created then.
	 */
	private static final int DIALOG_SD_CARD_ERROR = 0x321;

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DIALOG_SD_CARD_ERROR:
				return ShowSdCardNotAccepted();
		}

		return null;
	}

	private Dialog ShowSdCardNotAccepted() {
		return new AlertDialog.Builder(this)
				.setTitle(getString(R.string.text_error))
				.setMessage(getString(R.string.text_sd_card_error))
				.setPositiveButton(getString(R.string.text_btn_ok),
						new DialogClickListener(this)).create();
	}

	/**
	 * The OK button's listener has an empty body; AlertDialog dismisses itself when one of its
	 * buttons is pressed.
	 */
	class DialogClickListener implements DialogInterface.OnClickListener {

		final MainActivity activity;

		DialogClickListener(MainActivity activity) {
			this.activity = activity;
		}

		public void onClick(DialogInterface dialog, int id) {

		}

	}

	@Override
	public void onPicturePicked(String imagePath, String imageOrientation, int imgSource) {
		FinishLongOperation();
		StartPhotoEditorActivity(imagePath, imageOrientation, imgSource);
	}

	@Override
	public void onErrorWhilePick(String errorMsg) {
		FinishLongOperation();
		Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The camera pick could not start, so the SD-card error dialog is shown through the managed
	 * dialog id.
	 */
	@Override
	public void onStartPickFromCameraError(String errorMsg) {
		FinishLongOperation();
		showDialog(DIALOG_SD_CARD_ERROR);
	}

	/**
	 * Glob.position records which button was pressed, so PassActivity, which may run later from an
	 * ad callback, knows where to go: 1 to 3 open the image chooser and 4 opens the tutorials
	 * screen.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.GalleryBtn:
				Glob.position = 1;
				OnGalerySelected();
				break;

			case R.id.GalleryBtn1:
				Glob.position = 2;
				OnGalerySelected();
				break;
			case R.id.GalleryBtn2:
				Glob.position = 3;
				OnGalerySelected();
				break;
			case R.id.tutorialsBtn:
				Glob.position = 4;
				OnGalerySelected();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		interstitialAd.destroy();
		mAdView.destroy();
		super.onDestroy();
	}

	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(MainActivity.this, Constant.fb_interstile_id);
		interstitialAd.setAdListener(this);
		try {
			interstitialAd.loadAd();
		} catch (Exception e) {

		}
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		// Closing the Facebook ad reloads it for next time and then continues to the screen chosen
		// by Glob.position.
		requestNewfbInterstitial();
		PassActivity();
	}

	/**
	 * Alternates between the Facebook and AdMob interstitials, falling back to
	 * the next screen directly when neither is loaded.
	 */
	public void displayfbInterstitial() {

		// Constant.checkaad says which network goes next: true means Facebook and false means
		// AdMob, and this first block flips it when the preferred ad is not loaded. Example:
		// checkaad is true, Facebook is not loaded and AdMob is loaded. The flag becomes false,
		// the Facebook branch is skipped, AdMob shows after two seconds and the flag returns to
		// true. When neither ad is loaded the two flips cancel, the flag ends where it began, both
		// ads are requested again and PassActivity runs at once.
		if (Constant.checkaad == true) {
			if (!interstitialAd.isAdLoaded()) {
				Constant.checkaad = false;
			} else {
				Constant.checkaad = true;
			}
		} else if (Constant.checkaad == false) {
			if (!interstitialadmobAd.isLoaded()) {
				Constant.checkaad = true;
			} else {
				Constant.checkaad = false;
			}
		}
		if (interstitialAd.isAdLoaded() && Constant.checkaad == true) {
			// A spinner that can't be cancelled covers the wait before the ad appears: 1 second
			// for Facebook here and 2 seconds for AdMob below. Showing an ad flips checkaad so the
			// other network goes first next time.
			final AlertDialog dialog = new SpotsDialog(MainActivity.this, R.style.Custom);
			dialog.setCancelable(false);
			dialog.show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
					interstitialAd.show();
					Constant.checkaad = false;
				}
			}, 1000);
			Toast.makeText(this, "show ads", Toast.LENGTH_SHORT).show();
		} else if (interstitialadmobAd.isLoaded()) {
			final AlertDialog dialog = new SpotsDialog(MainActivity.this, R.style.Custom);
			dialog.setCancelable(false);
			dialog.show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
					interstitialadmobAd.show();
					Constant.checkaad = true;
				}
			}, 2000);
			Toast.makeText(this, "show ads", Toast.LENGTH_SHORT).show();
		} else {
			if (Constant.checkaad) {
				Constant.checkaad = false;
			} else {
				Constant.checkaad = true;
			}
			requestNewfbInterstitial();
			requestNewInterstitial();
			PassActivity();
		}
	}


	/**
	 * A new load starts only when no ad is ready, so a loaded ad that hasn't been shown is kept;
	 * requestNewfbInterstitial follows the same rule.
	 */
	public void requestNewInterstitial() {
		if (!interstitialadmobAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			try {
				interstitialadmobAd.loadAd(adRequest);
			} catch (Exception e) {
			}
		}
	}

	public void requestNewfbInterstitial() {
		if (!interstitialAd.isAdLoaded()) {
			try {
				interstitialAd.loadAd();
			} catch (Exception e) {
			}
		}
	}

	public void PassActivity() {
		if (Glob.position == 1) {
			Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			photoPickerIntent.setType("image/*");

			startActivityForResult(Intent.createChooser(photoPickerIntent,
					getString(R.string.select_open_source_title)), 301);

		} else if (Glob.position == 2) {
			Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			photoPickerIntent.setType("image/*");

			startActivityForResult(Intent.createChooser(photoPickerIntent,
					getString(R.string.select_open_source_title)), 301);

		} else if (Glob.position == 3) {
			Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			photoPickerIntent.setType("image/*");

			startActivityForResult(Intent.createChooser(photoPickerIntent,
					getString(R.string.select_open_source_title)), 301);

		} else if (Glob.position == 4) {
			tutorials();
		}
	}

	/**
	 * Show ADMOB BANNER
	 */
	public void ADMOBBANNER() {
		// Builds the banner in code and adds it to R.id.layout_AdView, using the ad unit id from
		// Constant.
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
	public void onAdLoaded(Ad ad) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	/**
	 * Load failures are ignored here. The Facebook ad then reads as not loaded, so
	 * displayfbInterstitial passes it over until a later requestNewfbInterstitial call succeeds.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {

	}

	private void tutorials() {
		Intent intentMyTutorials = new Intent(MainActivity.this.getApplicationContext(), TutorialsActivity.class);
		startActivity(intentMyTutorials);
	}
}
