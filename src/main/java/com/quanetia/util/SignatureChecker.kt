package com.quanetia.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest

/**
 * Checks the app's signing certificate: the MD5 of a certificate the package is signed with must
 * equal [expectedMd5] (hex). Any failure to read the certificates counts as a mismatch.
 */
class SignatureChecker(private val context: Context, private val expectedMd5: String) {

    fun checkMD5(): Boolean = try {
        signatures().any { md5Hex(it.toByteArray()).equals(expectedMd5, ignoreCase = true) }
    } catch (e: Exception) {
        false
    }

    @Suppress("DEPRECATION")
    private fun signatures(): List<Signature> {
        val pm = context.packageManager
        val name = context.packageName
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val info = pm.getPackageInfo(name, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo ?: return emptyList()
            info.apkContentsSigners?.toList().orEmpty()
        } else {
            pm.getPackageInfo(name, PackageManager.GET_SIGNATURES).signatures?.toList().orEmpty()
        }
    }

    private fun md5Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
