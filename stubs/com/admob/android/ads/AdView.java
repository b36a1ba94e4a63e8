package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the AdMob SDK's banner view (an ad service is not rebuilt here): a plain view that
 * layouts can inflate and that never has an ad, so the app shows its house ad instead.
 */
public class AdView extends RelativeLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Always false here, while the SDK's view reports true once an ad has loaded.
	 */
	public boolean hasAd() {
		return false;
	}
}
