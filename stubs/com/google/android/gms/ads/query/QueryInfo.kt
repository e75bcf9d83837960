// Stand-in for Google Mobile Ads' com.google.android.gms.ads.query.QueryInfo: a signal string.
package com.google.android.gms.ads.query

class QueryInfo(val query: String)
