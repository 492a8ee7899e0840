/*
 * Loads a picture, lets the user brush over parts of it, rebuilds the brushed pixels from their
 * surroundings, and saves or shares the result with the chosen colour filter. The picture comes
 * either from the intent's content Uri or from a file path plus a rotation given as extras. pic is
 * a mutable copy of that picture, and mask is a transparent bitmap of the same size stacked above
 * it in a LayerDrawable. Touches are mapped into bitmap coordinates and drawn onto mask, and
 * remove() then rewrites pic and clears mask. The save button opens DialogSaveSendActivity for a
 * result. On RESULT_OK, onActivityResult writes a filtered JPEG and, if the dialog's static
 * ClickedItem is 1, also offers that JPEG to a share chooser.
 */
package com.teltatra.touchretouch.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.teltatra.touchretouch.R;
import com.teltatra.touchretouch.Subfile.Glob;
import com.teltatra.touchretouch.Subfile.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The editor: brush over the picture and press Remove to fill the marked pixels from their
 * surroundings, pick a colour effect from the strip, then save or share the result.
 */
public class TouchRetouchActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener, AdapterView.OnItemClickListener {
	public static final String TOUCHRETOUCH_FOLDER = Glob.Edit_Folder_name1;
	private ImageView picture;
	/**
	 * pic is what remove() rewrites and what gets saved; in mask, any non-zero pixel counts as
	 * marked and a zero pixel counts as unmarked.
	 */
	private Bitmap pic, mask;
	private Canvas markCanvas;
	private Paint brush = new Paint();
	/**
	 * The previous brush point, in bitmap pixels, so each move event can draw a segment from where
	 * the last one ended.
	 */
	private float lastX, lastY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_touch_retouch);
		picture = findViewById(R.id.picture);
		picture.setOnTouchListener(this);
		findViewById(R.id.remove).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		ArrayList<Integer> thumbs = new ArrayList<Integer>();
		// All 21 entries share one drawable resource; onItemClick reads the filter from the tapped
		// item's view, not from this list.
		for (int i = 0; i < 21; i++)
			thumbs.add(R.drawable.effect_thumb);
		HorizontalListView strip = findViewById(R.id.effects);
		strip.setAdapter(new EffectAdpter(this, thumbs));
		strip.setOnItemClickListener(this);

		Bitmap b;
		Uri uri = getIntent().getData();
		if (uri != null) {
			try {
				// openInputStream reports a missing or unreadable Uri as an IOException, which
				// shows a toast and closes the editor before any bitmap is used.
				b = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
			} catch (IOException e) {
				Toast.makeText(this, R.string.text_error, Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		} else {
			// Without a Uri, the "picpath" and "picorient" extras are both needed; "picorient"
			// must parse as an integer number of degrees. A turn of 90 swaps the sides, so 400×300
			// becomes 300×400.
			b = BitmapFactory.decodeFile(getIntent().getStringExtra("picpath"));
			Matrix m = new Matrix();
			m.postRotate(Integer.parseInt(getIntent().getStringExtra("picorient")));
			b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
		}
		// The copy is made mutable so that setPixels in remove() can write to it. DENSITY_NONE
		// keeps the BitmapDrawable from scaling the picture by screen density.
		pic = b.copy(Bitmap.Config.ARGB_8888, true);
		pic.setDensity(Bitmap.DENSITY_NONE);
		mask = Bitmap.createBitmap(pic.getWidth(), pic.getHeight(), Bitmap.Config.ARGB_8888);
		markCanvas = new Canvas(mask);
		// The red is half transparent (alpha 0x80) so the picture shows through the marks;
		// remove() only tests for non-zero, so the colour does not affect the fill.
		brush.setColor(0x80FF0000);
		// The width is in bitmap pixels, a twelfth of the longer side, so a 1200×900 picture gets
		// a 100 px brush whatever its on-screen zoom.
		brush.setStrokeWidth(Math.max(pic.getWidth(), pic.getHeight()) / 12f);
		brush.setStrokeCap(Paint.Cap.ROUND);
		picture.setImageDrawable(new LayerDrawable(new Drawable[] {
				new BitmapDrawable(getResources(), pic), new BitmapDrawable(getResources(), mask) }));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Inverting the ImageView's image matrix maps a view point to a bitmap pixel; for example,
		// with only a 0.5 scale, a touch at (100, 50) lands on (200, 100).
		Matrix inverse = new Matrix();
		picture.getImageMatrix().invert(inverse);
		float[] p = { event.getX(), event.getY() };
		inverse.mapPoints(p);
		// A new touch resets the start point, so the first segment begins and ends at the touched
		// point instead of joining the previous stroke.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = p[0];
			lastY = p[1];
		}
		markCanvas.drawLine(lastX, lastY, p[0], p[1], brush);
		lastX = p[0];
		lastY = p[1];
		picture.invalidate();
		// Returning true keeps the rest of the gesture's events coming to this listener.
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.remove) {
			remove();
		} else {
			Intent intent = new Intent(this, DialogSaveSendActivity.class);
			// The dialog gets two labels; the one at index 1, Share, is what onActivityResult
			// checks through DialogSaveSendActivity.ClickedItem.
			intent.putStringArrayListExtra("save_items", new ArrayList<String>(Arrays.asList("Save", "Share")));
			startActivityForResult(intent, 1);
		}
	}

	/** Fills marked pixels, ring by ring from the mark's edge, with the mean of unmarked neighbours. */
	private void remove() {
		int w = pic.getWidth(), h = pic.getHeight();
		int[] p = new int[w * h], m = new int[w * h];
		pic.getPixels(p, 0, w, 0, 0, w, h);
		mask.getPixels(m, 0, w, 0, 0, w, h);
		// Each pass reads p and m from the previous pass and writes into the clones, so a pixel
		// filled in this pass can feed its neighbours only in the next pass. Passes stop when none
		// fills anything. An empty mask costs one pass, and a fully marked picture also stops
		// after one pass and stays unchanged.
		boolean changed = true;
		while (changed) {
			changed = false;
			int[] np = p.clone(), nm = m.clone();
			for (int i = 0; i < w * h; i++) {
				if (m[i] == 0)
					continue;
				int n = 0, r = 0, g = 0, bl = 0;
				for (int dy = -1; dy <= 1; dy++)
					for (int dx = -1; dx <= 1; dx++) {
						// x and y are the neighbour's column and row, recovered from i = y·w + x.
						// Neighbours outside the picture and marked neighbours, including the
						// pixel itself, are skipped, so a corner pixel averages at most 3
						// neighbours.
						int x = i % w + dx, y = i / w + dy;
						if (x < 0 || y < 0 || x >= w || y >= h || m[y * w + x] != 0)
							continue;
						int c = p[y * w + x];
						n++;
						r += Color.red(c);
						g += Color.green(c);
						bl += Color.blue(c);
					}
				if (n > 0) {
					// Integer division truncates, so red values 10 and 11 give 10. Color.rgb drops
					// the source alpha and makes the filled pixel fully opaque.
					np[i] = Color.rgb(r / n, g / n, bl / n);
					nm[i] = 0;
					changed = true;
				}
			}
			p = np;
			m = nm;
		}
		pic.setPixels(p, 0, w, 0, 0, w, h);
		// Clearing mask removes the red strokes, so a later remove() starts with no marks.
		mask.eraseColor(0);
		picture.invalidate();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The picture takes the colour filter of the tapped thumbnail.
		picture.setColorFilter(((ImageView) view.findViewById(R.id.effect)).getColorFilter());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1 with RESULT_OK goes on; a cancelled dialog leaves everything as it is.
		if (requestCode != 1 || resultCode != RESULT_OK)
			return;
		// The effect lives only on the ImageView, so the picture is redrawn through a Paint
		// carrying the same filter into a new bitmap; pic itself stays unfiltered, and a null
		// filter draws it plain.
		Bitmap out = Bitmap.createBitmap(pic.getWidth(), pic.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(picture.getColorFilter());
		new Canvas(out).drawBitmap(pic, 0, 0, paint);
		File dir = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name1);
		dir.mkdirs();
		// The name is the current time in milliseconds, so saves made in different milliseconds
		// get different files.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream os = new FileOutputStream(file);
			out.compress(Bitmap.CompressFormat.JPEG, 100, os);
			os.close();
		} catch (IOException e) {
			Toast.makeText(this, R.string.text_error, Toast.LENGTH_SHORT).show();
			return;
		}
		// The saved path is toasted only after a successful write, and sharing is offered only
		// after that.
		Toast.makeText(this, file.getPath(), Toast.LENGTH_SHORT).show();
		if (DialogSaveSendActivity.ClickedItem == 1) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			startActivity(Intent.createChooser(share, "Share"));
		}
	}
}
