/*
 * Produces a new bitmap from the input, centred on a canvas whose size comes from the requested
 * size and clipped to a rounded rectangle with four independent corner radii. The input is painted
 * through a shader that fills the rounded path, so pixels outside the path stay transparent. The
 * cacheKey, equals and hashCode are all derived from the four radii, so instances with equal radii
 * match for caching.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader

import androidx.activity.s
import androidx.compose.material.x

import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.util.h_2

/**
 * An [ImageTransformation] that crops an image as a rounded rectangle.
 *
 * @param topLeft The size of the top left corner in pixels.
 * @param topRight The size of the top right corner in pixels.
 * @param bottomLeft The size of the bottom left corner in pixels.
 * @param bottomRight The size of the bottom right corner in pixels.
 */
class RoundedCornersTransformation(
    val topLeft: Float,
    val topRight: Float,
    val bottomLeft: Float,
    val bottomRight: Float,
) : ImageTransformation {

    /**
     * A negative radius fails at construction with IllegalArgumentException.
     */
    init {
        require(topLeft >= 0f && topRight >= 0f && bottomLeft >= 0f && bottomRight >= 0f) {
            "All radii must be >= 0."
        }
    }

    /**
     * The class name keeps this key apart from other transformations that use the same four
     * numbers.
     */
    override val cacheKey = "${javaClass.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    /**
     * The no-argument form has all radii at zero, which gives square corners.
     */
    constructor(): this(0F, 0F, 0F, 0F)

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val scale = Scale.FILL

        val dstWidth = if (x.z(size)) input.width else h_2.d(size.width, scale)
        val dstHeight = if (x.z(size)) input.height else h_2.d(size.height, scale)

        // With FILL, the multiplier is the larger of the width and height ratios. For a 100x50
        // input and a 40x40 target it is 0.8, so both divisions give 50.
        val multiplier = DecodeUtils.computeSizeMultiplier(input.width, input.height, dstWidth, dstHeight, scale)
        val outWidth = s.A0(dstWidth / multiplier)
        val outHeight = s.A0(dstHeight / multiplier)

        val output = Bitmap.createBitmap(outWidth, outHeight, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Clearing leaves every pixel outside the drawn path transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // The matrix only translates, so the input keeps its own scale and is centred. In the
        // 50x50 example it shifts left by 25, which crops equal amounts from each side.
        val matrix = Matrix().apply {
            setTranslate((outWidth - input.width) / 2f, (outHeight - input.height) / 2f)
        }
        // CLAMP stretches the edge pixels wherever the output is larger than the input.
        val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(matrix)
        }
        paint.shader = shader

        // The path expects x,y radius pairs in clockwise order starting at the top left, so
        // bottomRight comes before bottomLeft.
        val radii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
        canvas.drawPath(path, paint)

        return output
    }

    /**
     * The four radii are compared by value, matching what cacheKey encodes.
     */
    override fun equals(other: Any?) = other is RoundedCornersTransformation
            && topLeft == other.topLeft
            && topRight == other.topRight
            && bottomLeft == other.bottomLeft
            && bottomRight == other.bottomRight

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
