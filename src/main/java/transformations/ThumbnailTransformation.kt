/*
 * Glide transformation that blurs a bitmap into a smaller copy. It scales the source down by
 * sampling, box-blurs the pixels along each row and then down each column, and copies them into a
 * pooled ARGB_8888 bitmap of the reduced size. The radius and sampling pair drives the cache key,
 * equality and hash.
 */
package transformations

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs a thumbnail into a backdrop: the image is scaled down by sampling and each pixel is
 * averaged with its neighbours within radius, across and then down.
 */
class ThumbnailTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division clamped to 1: a 1080×720 image with sampling 4 becomes 270×180, and a
        // side shorter than sampling becomes 1 pixel.
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(toTransform, width, height, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        blur(pixels, width, height, horizontal = true)
        blur(pixels, width, height, horizontal = false)
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        // With sampling 1, createScaledBitmap can return the source itself, which Glide still
        // owns; only a separate copy is recycled.
        if (small !== toTransform) small.recycle()
        return result
    }

    private fun blur(pixels: IntArray, width: Int, height: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            // The line is copied first, so every average reads unblurred values rather than ones
            // already written in this pass.
            for (i in 0 until length) line[i] = pixels[index(l, i, width, horizontal)]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var count = 0
                // The window is clipped at the ends, so count shrinks there; with radius 2, pixel
                // 0 averages pixels 0 to 2, a count of 3.
                for (j in (i - radius).coerceAtLeast(0)..(i + radius).coerceAtMost(length - 1)) {
                    val c = line[j]
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                    count++
                }
                pixels[index(l, i, width, horizontal)] =
                    ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
            }
        }
    }

    private fun index(line: Int, i: Int, width: Int, horizontal: Boolean): Int =
        if (horizontal) line * width + i else i * width + line

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transformations.ThumbnailTransformation($radius,$sampling)".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is ThumbnailTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = 31 * radius + sampling
}
