package com.pelvatix.base.utils

import java.io.File

object FileUtils {

    /** Names of the files (not folders) directly in the folder at path; empty when it has none or is missing. */
    fun listFileNames(path: String): ArrayList<String> {
        val names = ArrayList<String>()
        // listFiles() is null for a missing path or a plain file, which gives an empty list. The
        // order is not sorted.
        File(path).listFiles()?.forEach {
            if (it.isFile) {
                names.add(it.name)
            }
        }
        return names
    }

    /** Same as [listFileNames]. */
    fun getFileNames(path: String): ArrayList<String> = listFileNames(path)
}
