package life.ongo.android.app.utils.file

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import logging.ErrorLogger

/**
 * Files under the app's files folder (support attachments under its external files), encrypted
 * with AES-GCM under a key that the device's key store keeps (made on first use). Each file starts
 * with the 12-byte IV of its encryption.
 */
class OGFileUtil(private val context: Context) : FileUtil {

    override fun clearFolder(folder: OGFolder) {
        folderOf(folder).listFiles()?.forEach { it.deleteRecursively() }
    }

    override fun deleteFile(folder: OGFolder, fileName: String) {
        File(folderOf(folder), fileName).delete()
    }

    override fun openEncryptedOutputStream(folder: OGFolder, fileName: String): OutputStream {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey())
        val file = File(folderOf(folder).apply { mkdirs() }, fileName)
        val output = FileOutputStream(file)
        output.write(cipher.iv)
        return CipherOutputStream(output, cipher)
    }

    override fun encryptedOutputStream(folder: OGFolder, fileName: String): OutputStream? =
        try {
            openEncryptedOutputStream(folder, fileName)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            null
        }

    override fun openEncryptedInputStream(folder: OGFolder, fileName: String): InputStream? {
        val file = File(folderOf(folder), fileName)
        if (!file.exists()) return null
        val input = DataInputStream(FileInputStream(file))
        try {
            val iv = ByteArray(IV_SIZE)
            input.readFully(iv)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(TAG_BITS, iv))
            return CipherInputStream(input, cipher)
        } catch (e: Exception) {
            input.close()
            throw e
        }
    }

    private fun folderOf(folder: OGFolder) =
        File(if (folder == OGFolder.SUPPORT_ATTACHMENTS) context.getExternalFilesDir(null) else context.filesDir, folder.pathName)

    companion object {
        private const val KEY_STORE = "AndroidKeyStore"
        private const val KEY_ALIAS = "og_file_key"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128

        /** The app's key from the device's key store; the first call makes it there. */
        @Synchronized
        private fun secretKey(): SecretKey {
            val keyStore = KeyStore.getInstance(KEY_STORE)
            keyStore.load(null)
            (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
            generator.init(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()
            )
            return generator.generateKey()
        }
    }
}
