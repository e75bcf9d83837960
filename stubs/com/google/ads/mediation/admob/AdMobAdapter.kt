// Stand-in for Google Mobile Ads' com.google.ads.mediation.admob.AdMobAdapter: only used as the
// key under which request extras are filed.
package com.google.ads.mediation.admob

class AdMobAdapter
