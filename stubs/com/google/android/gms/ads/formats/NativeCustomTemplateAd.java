// Stand-in for Google Mobile Ads' custom template native ad (play-services-ads is not served by
// Maven Central); the code only names the type.
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {
}
