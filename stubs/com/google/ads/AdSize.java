// Stand-in for the ads SDK's AdSize: the ads service is not rebuilt here.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
