package com.solvefen.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fenlaria.airfight.Airfight;

import java.io.File;

/** Opened by DownloadManager: installs a finished apk or resumes an interrupted download. */
public class DownloadActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String mode = getIntent().getStringExtra(Airfight.EXTRA_MODE);
		DownloadParams params = (DownloadParams) getIntent().getSerializableExtra(DownloadParams.NAME);
		if (params != null) {
			if (Airfight.ACTION_INSTALL.equals(mode)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(params.fileDir, params.getFilename())),
						"application/vnd.android.package-archive");
				startActivity(intent);
			} else if (Airfight.ACTION_REDOWNLOAD.equals(mode)) {
				DownloadManager.getInstanse(this).download(this, params, null);
			}
		}
		finish();
	}
}
