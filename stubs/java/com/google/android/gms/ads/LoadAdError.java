// Stand-in for Google Mobile Ads' LoadAdError (not rebuilt).
package com.google.android.gms.ads;

public class LoadAdError {
}
