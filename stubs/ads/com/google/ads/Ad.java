// Stand-in for the old AdMob SDK's Ad (com.google.ads), which no registry serves: an ad that a
// listener hears about. Ad services are not rebuilt here.
package com.google.ads;

public interface Ad {
}
