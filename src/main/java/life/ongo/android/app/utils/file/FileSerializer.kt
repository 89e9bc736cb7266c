package life.ongo.android.app.utils.file

/**
 * The file helpers the run tracker's auto-save uses: fileUtil writes the saved run, fileManager
 * clears it.
 */
data class FileSerializer(
    val fileManager: FileUtil,
    val fileUtil: FileUtil
)
