/*
 * Builds Crashlytics ProcessDetails records describing this app's processes. listAppProcesses asks
 * ActivityManager for running processes, keeps those with the app's uid, and marks as default the
 * one whose name equals the application's process name. getCurrentProcess looks up the calling pid
 * in that list and, if it is absent, builds a record through buildProcessInfo from whatever
 * process name the SDK level can report.
 */
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

/**
 * Captures lightweight process metadata used when writing Crashlytics reports.
 */
object ProcessUtils {

    /**
     * Always marks the record as non-default, whereas listAppProcesses derives the flag by
     * comparing names.
     */
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int,
    ): ProcessDetails = buildProcessInfo(processName, pid, importance, isDefaultProcess = false)

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): ProcessDetails = ProcessDetails.builder()
        .setProcessName(processName)
        .setPid(pid)
        .setImportance(importance)
        .setDefaultProcess(isDefaultProcess)
        .build()

    fun listAppProcesses(context: Context): List<ProcessDetails> {
        val currentUid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val running = manager?.runningAppProcesses.orEmpty()
        // A missing ActivityManager or a null process list gives an empty list instead of failing,
        // and null entries are dropped before the uid filter.
        return running.filterNotNull().filter { it.uid == currentUid }.map { process ->
            ProcessDetails.builder()
                .setProcessName(process.processName)
                .setPid(process.pid)
                .setImportance(process.importance)
                .setDefaultProcess(process.processName == currentProcessName)
                .build()
        }
    }

    fun getCurrentProcess(context: Context): ProcessDetails {
        val pid = Process.myPid()
        return listAppProcesses(context).firstOrNull { it.pid == pid }
            ?: buildProcessInfo(processName = currentProcessName(), pid = pid)
    }

    /**
     * Gives an empty string below API 28, and also on API 28 to 32 when getProcessName returns
     * null.
     */
    private fun currentProcessName(): String = when {

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            Process.myProcessName()

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
            Application.getProcessName() ?: ""

        else -> ""
    }

}
