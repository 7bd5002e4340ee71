// Stand-in for the old AdMob SDK's InterstitialAd (com.google.ads), which no registry serves. A
// load answers later on the main looper, through the listener set by then, that an ad was
// received; no ad content is fetched or shown.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		handler.post(() -> {
			if (listener != null)
				listener.onReceiveAd(this);
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void show() {
	}
}
