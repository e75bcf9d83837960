// Stand-in for the Appodeal SDK's com.appodeal.ads.utils.Log (only the log level the app sets).
package com.appodeal.ads.utils

class Log {
    enum class LogLevel { verbose }
}
