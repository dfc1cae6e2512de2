package com.zalratec.vmnovel.utils

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * The app's storage roots; each call makes its folder when it is missing.
 */
object FileUtils {

    /**
     * The app's own folder on external storage, or its internal files folder when there is none.
     */
    @JvmStatic
    fun createRootPath(context: Context): String = createDir(context.getExternalFilesDir(null) ?: context.filesDir)

    /**
     * The folder the app used before: one named after the package at the root of external storage.
     */
    @JvmStatic
    fun createOldRootPath(context: Context): String =
        createDir(File(Environment.getExternalStorageDirectory(), context.packageName))

    private fun createDir(dir: File): String {
        dir.mkdirs()
        return dir.absolutePath
    }
}
