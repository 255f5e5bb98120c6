// Stand-in for the ads SDK's AdView: a plain empty View, so that a layout can hold it. It loads
// and shows no ads; the ads service is not rebuilt here.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
