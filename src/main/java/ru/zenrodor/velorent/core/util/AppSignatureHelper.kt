/*
 * Reads the app's signing certificates from PackageManager and turns each one into the short hash
 * text. getAppSignatures gathers the certificates, and hash digests one package-and-signature
 * string.
 */
package ru.zenrodor.velorent.core.util

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * Computes the app hash that the SMS Retriever API expects at the end of the SMS: the first 11
 * Base64 characters of SHA-256 over "<package> <signature>", one per signing certificate.
 */
class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    @Suppress("DEPRECATION")
    fun getAppSignatures(): List<String> {
        // A missing package and a null signatures array both end in an empty list.
        val signatures = try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: return emptyList()
        // A signature whose hashing throws is dropped by mapNotNull, so the list can be shorter
        // than the number of certificates.
        return signatures.mapNotNull { hash(packageName, it.toCharsString()) }
    }

    private fun hash(packageName: String, signature: String): String? {
        val appInfo = "$packageName $signature"
        return try {
            val digest = MessageDigest.getInstance(HASH_TYPE)
            digest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
            // 9 bytes are 72 bits, which Base64 encodes without padding as 12 characters;
            // substring then keeps the first 11.
            val hashSignature = digest.digest().copyOfRange(0, NUM_HASHED_BYTES)
            Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP)
                .substring(0, NUM_BASE64_CHAR)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val HASH_TYPE = "SHA-256"
        private const val NUM_HASHED_BYTES = 9
        private const val NUM_BASE64_CHAR = 11
    }
}
