/*
 * Handles the server's answer to an upload of report items. When the response has no error and its
 * JSON "success" field is true, each item's file is deleted. Otherwise the files stay on disk. A
 * missing or non-boolean field throws JSONException, which is caught silently and also leaves the
 * files.
 */
package app.diagnostics

import app.fensatix.FensaTix
import app.network.ApiCallback
import app.network.ApiResponse
import app.reporting.ReportData
import app.reporting.ReportFiles
import org.json.JSONException

/**
 * Kind 0 is guarded by FensaTix under AnrReportSender; other kinds catch only JSONException.
 */
class ResponseHandler(val items: List<ReportData>, val kind: Int) : ApiCallback {
    override fun onResponse(response: ApiResponse) {
        when (kind) {
            0 -> {
                if (!FensaTix.isObjectCrashing(AnrReportSender::class.java)) {
                    try {
                        // For example, an error, a null body or "success": false deletes nothing.
                        if (response.error == null && response.json?.getBoolean("success") == true) {
                            for (item in items) {
                                ReportFiles.deleteFile(item.fileName)
                            }
                        }
                    } catch (e: JSONException) {
                    } catch (e: Throwable) {
                        FensaTix.handleThrowable(AnrReportSender::class.java, e)
                    }
                }
            }
            else -> {
                try {
                    // Same rule as kind 0, but a throwable other than JSONException is not caught
                    // here and reaches the caller.
                    if (response.error == null && response.json?.getBoolean("success") == true) {
                        for (item in items) {
                            ReportFiles.deleteFile(item.fileName)
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
