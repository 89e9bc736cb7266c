package okhttp3

import okio.BufferedSource
import util.bomAwareCharset
import util.closeQuietly
import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

abstract class ResponseBody : Closeable {
  var reader: a_2? = null

  abstract fun contentType(): MediaType?

  abstract fun contentLength(): Long

  abstract fun source(): BufferedSource

  /**
   * Returns the response as a string decoded with the charset of the Content-Type header. If that
   * header is either absent or lacks a charset, this will attempt to decode the response body as
   * UTF-8.
   */
  @Throws(IOException::class)
  fun string(): String {
    // use() closes the source after reading, also when decoding throws.
    return source().use { source ->
      val charset = contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
      // A leading byte order mark, if present, takes precedence over the header charset.
      source.readString(source.bomAwareCharset(charset))
    }
  }

  override fun close() = source().closeQuietly()

  /** Reader over [source] that creates its decoder on the first read. */
  class a_2(
    val source: BufferedSource,
    val charset: Charset,
  ) : Reader() {
    var closed: Boolean = false
    var c: InputStreamReader? = null

    @Throws(IOException::class)
    override fun close() {
      // Closing the decoder also closes the stream taken from the source; before the first read
      // only the source itself is closed.
      closed = true
      val c: Reader? = this.c
      if (c != null) {
        c.close()
      } else {
        source.close()
      }
    }

    @Throws(IOException::class)
    override fun read(cbuf: CharArray, off: Int, len: Int): Int {
      // Reads after close fail even if no decoder was ever created.
      if (closed) throw IOException("Stream closed")

      var raw = c
      // The decoder is built on the first read, so the byte order mark is checked only when data
      // is needed.
      if (raw == null) {
        raw =
          InputStreamReader(
            source.inputStream(),
            source.bomAwareCharset(charset),
          )
        c = raw
      }
      return raw.read(cbuf, off, len)
    }
  }

  companion object
}
