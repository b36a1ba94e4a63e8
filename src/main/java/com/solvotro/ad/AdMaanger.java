/*
 * Each call checks AdView.hasAd again and shows exactly one of the two views, so calling manageAd
 * again after a banner has loaded swaps the house image out.
 */
package com.solvotro.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.admob.android.ads.AdView;
import com.solvotro.batteryinfo.BatteryInfo;
import com.solvotro.easybox.R;

/**
 * Shows the ad banner when it has an ad; otherwise shows the house ad, which opens the paid
 * product's market page.
 */
public class AdMaanger {

	public void manageAd(AdView ad, ImageView imgAd, final Activity activity) {
		if (ad.hasAd()) {
			ad.setVisibility(View.VISIBLE);
			imgAd.setVisibility(View.GONE);
		} else {
			ad.setVisibility(View.GONE);
			imgAd.setImageResource(R.drawable.ad_ewar);
			imgAd.setVisibility(View.VISIBLE);
			// The click listener is attached only on this branch, and it stays on the image after
			// a later call hides it.
			imgAd.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(BatteryInfo.PaidProductUri)));
				}
			});
		}
	}
}
