package life.ongo.android.app.utils.file

import java.io.InputStream
import java.io.OutputStream

/**
 * The app's own files, kept encrypted in its folders.
 */
interface FileUtil {
    /** Deletes every file in the folder. */
    fun clearFolder(folder: OGFolder)

    /** Deletes the one file, if it is there. */
    fun deleteFile(folder: OGFolder, fileName: String)

    /** Replaces the file with what is written to the stream, encrypted; the caller closes it. */
    fun openEncryptedOutputStream(folder: OGFolder, fileName: String): OutputStream

    /** The same stream, or null when the file can't be opened. */
    fun encryptedOutputStream(folder: OGFolder, fileName: String): OutputStream?

    /** The file's decrypted contents, or null when there is no such file. */
    fun openEncryptedInputStream(folder: OGFolder, fileName: String): InputStream?
}
