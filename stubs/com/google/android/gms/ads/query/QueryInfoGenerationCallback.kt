// Stand-in for Google Mobile Ads' QueryInfoGenerationCallback.
package com.google.android.gms.ads.query

abstract class QueryInfoGenerationCallback {
    open fun onSuccess(queryInfo: QueryInfo) {}
    open fun onFailure(error: String) {}
}
