// Stand-in for Facebook Audience Network's AudienceNetworkAds: no ad service here; ads answer no fill unless a test sets fill.
package com.facebook.ads;

public class AudienceNetworkAds {
    public static boolean fill = false;
}
