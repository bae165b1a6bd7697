package com.beldavo.app.lbs;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import com.beldavo.app.core.BaseActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.StringUtil;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Waits for an NFC tag while in front (foreground dispatch). The first text record that
 * StringUtil.getStrFromNFCTag accepts goes back as the String[] extra "resultArray" with RESULT_OK
 * (field 0 is the unit id). A tag without one shows nfc_tag_err and the wait goes on; cancel
 * returns RESULT_CANCELED with no data.
 */
public class NFCActivity extends BaseActivity {

	private NfcAdapter nfcAdapter;
	private PendingIntent pendingIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nfc);
		Button nfcCancleBtn = (Button) findViewById(R.id.nfcCancleBtn);
		nfcCancleBtn.setOnTouchListener(onTouchEvent());
		nfcCancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// The tag intent comes back to this same instance through onNewIntent.
		Intent self = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(this, 0, self,
				Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
		readTag(getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (nfcAdapter != null) {
			nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
		}
	}

	@Override
	protected void onPause() {
		if (nfcAdapter != null) {
			nfcAdapter.disableForegroundDispatch(this);
		}
		super.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		readTag(intent);
	}

	/**
	 * Each text record is read as its whole payload (status byte and language code included),
	 * which is the form getStrFromNFCTag cuts.
	 */
	private void readTag(Intent intent) {
		Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		if (messages == null && tag != null) {
			Ndef ndef = Ndef.get(tag);
			if (ndef != null && ndef.getCachedNdefMessage() != null) {
				messages = new Parcelable[] { ndef.getCachedNdefMessage() };
			}
		}
		if (messages == null && tag == null) {
			return;
		}
		if (messages != null) {
			for (Parcelable message : messages) {
				for (NdefRecord record : ((NdefMessage) message).getRecords()) {
					if (record.getTnf() != NdefRecord.TNF_WELL_KNOWN
							|| !Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
						continue;
					}
					String[] result = StringUtil.getStrFromNFCTag(
							new String(record.getPayload(), Charset.forName("UTF-8")));
					if (result != null) {
						setResult(RESULT_OK, new Intent().putExtra("resultArray", result));
						finish();
						return;
					}
				}
			}
		}
		AlertUtil.toastShort(this, R.string.nfc_tag_err);
	}
}
