package com.quanetia.util

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipFileUtils {
    @Throws(Exception::class)
    fun zipFiles(files: List<String>, zipFile: String) {
        // No zip file is created for an empty list.
        if (files.isEmpty()) return
        val zos = ZipOutputStream(FileOutputStream(zipFile))
        val buffer = ByteArray(1024)
        for (filePath in files) {
            val file = File(filePath)
            // Missing paths and directories are skipped. Entries use only the file name, without
            // its folder.
            if (file.exists() && file.isFile) {
                FileInputStream(file).use { fis ->
                    BufferedInputStream(fis).use { bis ->
                        val entry = ZipEntry(file.name)
                        entry.time = file.lastModified()
                        entry.isDirectory
                        entry.size = file.length()
                        zos.putNextEntry(entry)
                        var count: Int
                        while (bis.read(buffer).also { count = it } != -1) {
                            zos.write(buffer, 0, count)
                        }
                    }
                }
            }
        }
        // finish writes the zip's central directory before the stream is closed.
        zos.finish()
        zos.close()
    }
}
