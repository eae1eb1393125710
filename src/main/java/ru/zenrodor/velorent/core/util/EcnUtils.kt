/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using a key derived from
 * a salt string by MD5. Both sides must derive the SecretKey from the same salt. encryptMsg
 * returns Base64 text, and decryptMsg expects exactly that form. Both methods convert text as
 * UTF-8.
 */
package ru.zenrodor.velorent.core.util

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.InvalidParameterSpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object EcnUtils {

    private const val ALGORITHM_MD5 = "MD5"
    private const val ALGORITHM_AES = "AES"
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"
    private val  CHARSET = Charset.forName("UTF-8")

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun generateKey(salt: String):SecretKey{
        val messageDigest: MessageDigest = MessageDigest.getInstance(ALGORITHM_MD5)
        messageDigest.update(salt.toByteArray(CHARSET))
        // MD5 yields 16 bytes, so the key is 128-bit AES whatever the salt length.
        val digested = messageDigest.digest()
        return SecretKeySpec(digested, ALGORITHM_AES)
    }

    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        InvalidParameterSpecException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    fun encryptMsg(message: String, secret: SecretKey): String{
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secret)
        // Padding rounds the ciphertext up to whole 16-byte blocks. For example, a 5-byte message
        // becomes 16 bytes and a 16-byte message becomes 32 bytes before Base64.
        return Base64.encodeToString(cipher.doFinal(message.toByteArray(CHARSET)), Base64.DEFAULT)
    }

    @Throws(
        NoSuchPaddingException::class,
        NoSuchAlgorithmException::class,
        InvalidParameterSpecException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        UnsupportedEncodingException::class
    )
    fun decryptMsg(cipherText: String, secret: SecretKey): String{
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secret)
        // Input must decode to whole 16-byte blocks or doFinal throws IllegalBlockSizeException,
        // and invalid padding after decryption raises BadPaddingException.
        return String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), CHARSET)
    }
}
