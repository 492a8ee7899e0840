/*
 * Lists the strings passed by the caller under the "save_items" extra and reports which row was
 * tapped. The choice goes back through the static ClickedItem field, not through the result
 * intent, so a caller reads DialogSaveSendActivity.ClickedItem after getting RESULT_OK.
 */
package com.teltatra.touchretouch.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltatra.touchretouch.R;

import java.util.ArrayList;

public class DialogSaveSendActivity extends Activity implements AdapterView.OnItemClickListener {
	public static final String EXTRA_CLICKED_ITEM = "clicked_item";
	/**
	 * Zero-based index of the last tapped row. It is -1 until a row is chosen, and it keeps its
	 * value across later launches because this class never resets it.
	 */
	public static int ClickedItem = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_save_send);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ListView listViewSaveSend = findViewById(R.id.save_list);
		listViewSaveSend.setOnItemClickListener(this);
		Intent intent = getIntent();
		ArrayList<String> saveSendItems = intent.getStringArrayListExtra("save_items");
		listViewSaveSend.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, saveSendItems));
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		setResult(RESULT_OK);
		ClickedItem = pos;
		finish();
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}
}
