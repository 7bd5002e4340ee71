/*
 * Callback through which game code asks its host to show an interstitial ad.
 */
package com.dalvilin.birdwars;

public interface ActionResolver 
{	 
	public void showInterstitial();
}
