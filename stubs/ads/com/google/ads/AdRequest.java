// Stand-in for the old AdMob SDK's AdRequest (com.google.ads), which no registry serves: a plain
// request with no targeting.
package com.google.ads;

public class AdRequest {
	/** Why a load failed; this stand-in never fails a load itself. */
	public enum ErrorCode {
	}
}
