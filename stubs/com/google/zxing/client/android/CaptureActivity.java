/*
 * STAND-IN for the camera QR scanner (com.google.zxing.client.android.CaptureActivity) that the
 * app starts with the SCAN action. The camera is a device, so in place of its view this screen has
 * a text field and a button: what is entered comes back as SCAN_RESULT with the format QR_CODE,
 * and back cancels (RESULT_CANCELED).
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText code = new EditText(this);
		code.setHint("QR code text");
		Button scan = new Button(this);
		scan.setText("Scan");
		scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent result = new Intent("com.google.zxing.client.android.SCAN");
				result.putExtra("SCAN_RESULT", code.getText().toString());
				result.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
				setResult(RESULT_OK, result);
				finish();
			}
		});
		layout.addView(code);
		layout.addView(scan);
		setContentView(layout);
	}
}
