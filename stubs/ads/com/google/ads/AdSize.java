// Stand-in for the old AdMob SDK's AdSize (com.google.ads), which no registry serves: only the
// banner size the game asks for.
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
