package io.sentry

import java.io.File
import java.io.FilenameFilter

/**
 * Mode 0 delegates to the owner's filter. Any other mode collects `.jpg` frame files whose name
 * holds a timestamp into the owner's frame list and accepts no file.
 */
public class l_2 (
    @JvmField public val owner: Any?,
    @JvmField public val mode: Int) : FilenameFilter {

    override fun accept(dir: File, name: String): Boolean {
        when (mode) {
            0 -> return (owner as n_2).a(name)
            else -> {
                val cache = owner as io.sentry.android.replay.i_2
                if (name.endsWith(".jpg")) {
                    val frame = File(dir, name)
                    val frameName = frame.name
                    // Files whose extracted part is not a number are skipped.
                    val timestamp = n7.m_2.w0(frameName, frameName).toLongOrNull()
                    if (timestamp != null) {
                        cache.l.add(io.sentry.android.replay.j_2(frame, timestamp, null))
                    }
                }
                // Every file is rejected, so a listing that uses this filter returns nothing and
                // the frames list is the only result.
                return false
            }
        }
    }
}
