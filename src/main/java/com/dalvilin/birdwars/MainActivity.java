package com.dalvilin.birdwars;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.dalvilin.birdwars.control.IActivityRequestHandler;

/**
 * Hosts the libGDX game view with a banner ad laid over it, and is the game's ad bridge through
 * ActionResolver and IActivityRequestHandler.
 */
public class MainActivity extends AndroidApplication implements AdListener, ActionResolver, IActivityRequestHandler {

	AdRequest adBannerRequest;
	AdRequest adInterstitialRequest;
	AdView adView;
	View gameView;
	public static final String EXTRA_MESSAGE = "com.example.myfirstapp.MESSAGE";
	private InterstitialAd interstitial;
	// put here your admob ids for the app
	private final String bannerAdID = "YOUR_BANNER_AD_ID"; // Insert your Banner ID
	private final String interstitialID = "YOUR_INTERSTITIAL_AD_ID"; // Insert your Interstitial ID
	// in this sample, we choose to show the ad when the activity is launched; you may choose to 
	// show the ad at any other time 
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	
    	super.onCreate(savedInstanceState);
    	RelativeLayout layout = new RelativeLayout(this);
    	// Fullscreen is set and force-not-fullscreen cleared so the game fills the whole display.
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);    
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    	// Create an ad.
    	adView = new AdView(this, AdSize.SMART_BANNER, bannerAdID); 
    	// Initiate a generic request.
    	adBannerRequest = new AdRequest();
    	// Load the adView with the ad request.
    	adView.loadAd(adBannerRequest);
    	adView.loadAd(adBannerRequest);
    	adView.loadAd(adBannerRequest);
    	
    	// Add the AdView to the view hierarchy. The view will have no size
    	// until the ad is loaded.
    	gameView = initializeForView(new MyGame(this, this), true);
    	// The game view is added before the banner so the banner draws above it, pinned to the
    	// bottom-right corner.
    	layout.addView(gameView);
    	RelativeLayout.LayoutParams adParams = 
    			new RelativeLayout.LayoutParams(
    					RelativeLayout.LayoutParams.WRAP_CONTENT,
    					RelativeLayout.LayoutParams.WRAP_CONTENT);
    	adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    	adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	layout.addView(adView, adParams);
       // Hook it up.
        setContentView(layout);
      //Add AdMob end 
      interstitial = new InterstitialAd(this, interstitialID);

      // Create ad request.
      adInterstitialRequest = new AdRequest();
      interstitial.loadAd(adInterstitialRequest);
      // With this activity as listener, each interstitial load ends in onReceiveAd, which shows it
      // at once, or onFailedToReceiveAd, which loads again.
      interstitial.setAdListener(this);
    }
    
    
	/**
	 * Visibility changes are posted here so they run on the UI thread that created the activity,
	 * whichever thread calls showAds.
	 */
	protected Handler handler = new Handler()
	{
        @Override
        public void handleMessage(Message msg) 
        {
        	switch (msg.what) 
        	{
	        	case SHOW_ADS:
	        	{
	        		adView.setVisibility(View.VISIBLE);
	        		break;
	        	}
	        	case HIDE_ADS:
	        	{
	        		adView.setVisibility(View.GONE);
	        		break;
	        	}
        	}
        }
	};
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	
	/**
	 * Set to 1 when the activity is destroyed or the user leaves through an ad; failed loads are
	 * then no longer retried. Never set back to 0.
	 */
	int interstitialBlocked = 0;
	
	protected void onDestroy()
	{
		interstitialBlocked = 1;
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	public void showAds(boolean show) 
	{
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}


	@Override
	public void onDismissScreen(Ad arg0) {
		
	}


	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) 
	{
		if (interstitialBlocked < 1)
			// try to get a new ad
			interstitial.loadAd(adInterstitialRequest);
	}


	@Override
	public void onLeaveApplication(Ad arg0) {
		interstitialBlocked = 1;		
	}


	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
	
	/**
	 * Counts interstitials received; showInterstitial stops loading more once it reaches 5.
	 */
	int loadedInterPerSession = 0;
	
	@Override
	public void onReceiveAd(Ad ad) 
	{
		interstitial.show();
		loadedInterPerSession++;
	}


	@Override
	public void showInterstitial() 
	{
		// lets not get too many ads per session
		if (loadedInterPerSession < 5)
			interstitial.loadAd(adInterstitialRequest);
	}
}
