// Stand-in for the old AdMob SDK's AdView (com.google.ads), which no registry serves: an empty
// banner view; loading fetches and shows nothing, and destroying has nothing to release.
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
