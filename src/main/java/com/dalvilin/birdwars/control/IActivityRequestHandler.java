package com.dalvilin.birdwars.control;

/**
 * Lets game code ask its host to show ads (true) or hide them (false).
 */
public interface IActivityRequestHandler {
	//show or hide ads
	public void showAds(boolean show);
}
