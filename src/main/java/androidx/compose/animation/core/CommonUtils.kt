/*
 * Holds a grab bag of helpers behind a class that implements four interfaces with near-empty
 * overrides, plus a DataMatrix writer in c. That writer validates input, turns text into codewords
 * through a mode-switching encoder loop, pads to the chosen symbol's capacity, adds per-block
 * error correction, places modules along a diagonal walk, frames each region with border patterns
 * and scales the result into a bit matrix of at least 200x200. The companion object adds stateless
 * static helpers: overflow-checked arithmetic, float-pair packing, hex conversion, flow and
 * serializer utilities, Compose modifier builders and fragment-level UI actions such as deep
 * links, dialogs and keyboard hiding. Apart from the shared `instance` and constant arrays, the
 * companion keeps no state between calls.
 */
package androidx.compose.animation.core

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.format.DateUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.text.selection.SelectionMode
import androidx.compose.ui.graphics.BlockGraphicsLayerModifier
import androidx.compose.ui.graphics.SimpleGraphicsLayerModifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.InspectableValueKt
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.gms.internal.measurement.p8_2
import com.google.android.gms.internal.measurement.q8_2
import com.google.android.gms.internal.measurement.q9_2
import com.google.android.gms.measurement.internal.a2_2
import com.google.android.gms.measurement.internal.y1_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.EnumMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.session.summary.MeasurementsInputFragment
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.chrono.IsoChronology
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.FormatStyle

/**
 * The overrides a, b and shutdown carry no logic beyond a constant true from a, so the real work
 * sits in c and in the companion.
 */
class CommonUtils() : coil.network.c_2, y1_2, okhttp3.b_2, me.f {

    /**
     * The LayoutNode argument is never stored or read; this constructor only delegates to the
     * no-argument one.
     */
    constructor(node: LayoutNode) : this()

    override fun a(): Boolean {
        return true
    }

    override fun b(route: okhttp3.c0_2?, response: okhttp3.z_2) {
    }

    override fun shutdown() {
    }

    override fun zza(): Any? {
        a2_2.a
        // The bare read of a2_2.a before this line discards its value; the result comes solely
        // from calling zza() and then R() on q9_2.c.
        return q9_2.c.zza().R()
    }

    /**
     * Encodes [contents] as a DataMatrix symbol and renders it into a bit matrix of at least 200x200.
     */
    override fun c(contents: String, format: BarcodeFormat, hints: EnumMap<*, *>): pe.b_2 {
        // Validation runs before any encoder state is built, so bad input fails with
        // IllegalArgumentException and no partial output.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw IllegalArgumentException("Can only encode DATA_MATRIX, but got $format")
        }

        // The hints map is read with EncodeHintType keys; a hint stored under a right key but with
        // a wrong value type fails with ClassCastException at the casts below.
        @Suppress("UNCHECKED_CAST")
        val hintMap = hints as Map<Any?, Any?>

        // Without hints, shape stays FORCE_NONE and both size limits stay null; each is then
        // handed unchanged to the encoder context and to the symbol lookup.
        var shape: SymbolShapeHint = SymbolShapeHint.FORCE_NONE
        var maxSize: me.a_2? = null
        val requestedShape = hintMap[EncodeHintType.DATA_MATRIX_SHAPE] as SymbolShapeHint?
        if (requestedShape != null) {
            shape = requestedShape
        }
        val minSize = hintMap[EncodeHintType.MIN_SIZE] as me.a_2?
        val requestedMaxSize = hintMap[EncodeHintType.MAX_SIZE] as me.a_2?
        if (requestedMaxSize != null) {
            maxSize = requestedMaxSize
        }

        // The array index is the mode number the loop switches on, so reordering these six entries
        // changes which encoder a requested mode runs and breaks the checks for modes 0, 4 and 5
        // further down.
        val encoders = arrayOf<se.c_2>(
                vc.b_2(),
                c4.a_2(),
                se.g_2(),
                se.h_2(),
                kotlin.reflect.full.a_2(),
                androidx.compose.material.x()
        )

        val encoderContext = se.d_2(contents)
        encoderContext.b = shape
        encoderContext.c = minSize
        encoderContext.d = maxSize
        // Macro header codewords
        if (contents.startsWith("") && contents.endsWith("")) {
            encoderContext.e(236.toChar())
            encoderContext.i = 2
            encoderContext.f_3 += 7
        } else if (contents.startsWith("") && contents.endsWith("")) {
            encoderContext.e(237.toChar())
            encoderContext.i = 2
            encoderContext.f_3 += 7
        }

        // Encoding starts with encoders[0]; the index changes only when an encoder writes a
        // non-negative value into encoderContext.g.
        var encodingMode = 0

        // Each pass runs the current encoder on the shared context. A mode request in g is
        // consumed and reset to -1 so it is not applied again on the next pass; for example, if an
        // encoder sets g to 3, the following pass runs encoders[3].
        while (encoderContext.c()) {
            encoders[encodingMode].e(encoderContext)
            val newMode = encoderContext.g
            if (newMode >= 0) {
                encoderContext.g = -1
                encodingMode = newMode
            }
        }

        // The codeword count is captured here and compared with capacity before any unlatch or
        // padding is appended.
        val len = encoderContext.a()
        encoderContext.d(encoderContext.a())

        val capacity = encoderContext.h.b
        // Only when space remains and the last mode is not 0, 4 or 5 is codeword 254 added; with
        // no free space nothing is written.
        if (len < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
            // Unlatch back to ASCII
            encoderContext.e('\u00fe')
        }

        // Padding
        val codewordBuilder = encoderContext.e
        // The first pad codeword is a fixed 129; every later one depends on its position in the
        // stream.
        if (codewordBuilder.length < capacity) {
            codewordBuilder.append('\u0081')
        }
        while (codewordBuilder.length < capacity) {
            // Position n = length + 1 gives (n * 149 % 253) + 130. For length 10 that is 1639 %
            // 253 = 121, plus 130 = 251, kept as is; a remainder of 130 would give 260, which
            // wraps to 6.
            var pad = (codewordBuilder.length + 1) * 149 % 253 + 1 + 129
            if (pad > 254) {
                pad -= 254
            }
            codewordBuilder.append(pad.toChar())
        }

        // Despite its name, this string holds every padded data codeword, and its length is what
        // selects the symbol below.
        val numColumns = encoderContext.e.toString()

        // The symbol is looked up again from the final codeword count with the same shape and size
        // limits; it must hold exactly that many data codewords or the check below throws.
        val symbolInfo = se.f.f(numColumns.length,
                shape,
                minSize,
                maxSize)
        se.e_2.a
        val currentSize = numColumns.length
        if (currentSize != symbolInfo.b) {
            throw IllegalArgumentException("The number of codewords does not match the selected symbol")
        }

        // Append error correction codewords
        val sb = StringBuilder(symbolInfo.b + symbolInfo.c)
        sb.append(numColumns)
        val blockCount = symbolInfo.c()
        // A single block needs no interleaving: c correction codewords are computed over all data
        // at once and appended.
        if (blockCount == 1) {
            sb.append(se.e_2.a(symbolInfo.c, numColumns))
        } else {
            // Extending the length to capacity pre-fills the tail so setCharAt can write
            // interleaved correction codewords at any position from b up to b + c - 1.
            sb.setLength(sb.capacity())
            val dataSizes = IntArray(blockCount)
            val eccSizes = IntArray(blockCount)
            val dataOffset = IntArray(blockCount)

            // Each block's data size comes from symbolInfo.a with a 1-based block number, while
            // every block gets the same correction size h.
            for (blockNum in 0 until blockCount) {
                dataSizes[blockNum] = symbolInfo.a(blockNum + 1)
                eccSizes[blockNum] = symbolInfo.h
                dataOffset[blockNum] = 0
                if (blockNum > 0) {
                    dataOffset[blockNum] = dataOffset[blockNum - 1] + dataSizes[blockNum]
                }
            }
            // Block j takes data codewords j, j + blockCount, j + 2 * blockCount and so on; with
            // two blocks, block 0 reads indices 0, 2, 4 and block 1 reads 1, 3, 5.
            for (j in 0 until blockCount) {
                // Interleaved data codewords of this block
                val blockDataBuilder = StringBuilder(dataSizes[j])
                var i = j
                while (i < symbolInfo.b) {
                    blockDataBuilder.append(numColumns[i])
                    i += blockCount
                }
                val currentBlockData = blockDataBuilder.toString()
                val currentBlockEcc = se.e_2.a(eccSizes[j], currentBlockData)
                var i1 = 0
                var i2 = j
                // Correction codeword i1 of block j lands at b + j + i1 * blockCount, interleaving
                // blocks the same way as the data; with b = 10 and two blocks, block 1's third
                // codeword goes to 10 + 1 + 4 = 15.
                while (i2 < eccSizes[j] * blockCount) {
                    sb.setCharAt(symbolInfo.b + i2, currentBlockEcc[i1])
                    i2 += blockCount
                    i1++
                }
            }
        }

        val codewords = sb.toString()

        // The placement grid covers only the data area: region count times region size in each
        // direction, with no border modules.
        val placement = se.b_2(
                codewords,
                symbolInfo.b() * symbolInfo.d,
                symbolInfo.e() * symbolInfo.e)

        // Module placement
        var col = 0
        // pos is the index of the next codeword to place; every special corner case and every
        // placed diagonal cell advances it by exactly one.
        var pos = 0
        // The walk starts at row 4, column 0. Rows are bounded by placement.b and columns by
        // placement.c, which is also the row stride into placement.d.
        var row = 4
        while (true) {
            // When the walk reaches one row past the bottom at column 0, one codeword's eight bits
            // go to fixed cells along the bottom-left and top-right edges.
            if (row == placement.b && col == 0) {
                placement.a(placement.b - 1, 0, pos, 1)
                placement.a(placement.b - 1, 1, pos, 2)
                placement.a(placement.b - 1, 2, pos, 3)
                placement.a(0, placement.c - 2, pos, 4)
                placement.a(0, placement.c - 1, pos, 5)
                placement.a(1, placement.c - 1, pos, 6)
                placement.a(2, placement.c - 1, pos, 7)
                placement.a(3, placement.c - 1, pos, 8)
                pos++
            }
            // This case applies when the column count is not a multiple of 4, while the next one
            // needs a remainder of 4 modulo 8; the two conditions cannot both hold for one grid.
            if (row == placement.b - 2 && col == 0 && placement.c % 4 != 0) {
                placement.a(placement.b - 3, 0, pos, 1)
                placement.a(placement.b - 2, 0, pos, 2)
                placement.a(placement.b - 1, 0, pos, 3)
                placement.a(0, placement.c - 4, pos, 4)
                placement.a(0, placement.c - 3, pos, 5)
                placement.a(0, placement.c - 2, pos, 6)
                placement.a(0, placement.c - 1, pos, 7)
                placement.a(1, placement.c - 1, pos, 8)
                pos++
            }
            if (row == placement.b - 2 && col == 0 && placement.c % 8 == 4) {
                placement.a(placement.b - 3, 0, pos, 1)
                placement.a(placement.b - 2, 0, pos, 2)
                placement.a(placement.b - 1, 0, pos, 3)
                placement.a(0, placement.c - 2, pos, 4)
                placement.a(0, placement.c - 1, pos, 5)
                placement.a(1, placement.c - 1, pos, 6)
                placement.a(2, placement.c - 1, pos, 7)
                placement.a(3, placement.c - 1, pos, 8)
                pos++
            }
            // The fourth corner pattern fires only when the column count is a multiple of 8 and
            // the walk reaches four rows past the bottom at column 2.
            if (row == placement.b + 4 && col == 2 && placement.c % 8 == 0) {
                placement.a(placement.b - 1, 0, pos, 1)
                placement.a(placement.b - 1, placement.c - 1, pos, 2)
                placement.a(0, placement.c - 3, pos, 3)
                placement.a(0, placement.c - 2, pos, 4)
                placement.a(0, placement.c - 1, pos, 5)
                placement.a(1, placement.c - 3, pos, 6)
                placement.a(1, placement.c - 2, pos, 7)
                placement.a(1, placement.c - 1, pos, 8)
                pos++
            }
            // Sweep upward diagonally
            do {
                // The upward sweep moves two rows up and two columns right per step. It fills only
                // cells still negative in placement.d, meaning not yet set; the bounds check is
                // needed because the sweep can start outside the grid.
                if (row < placement.b && col >= 0 && placement.d[placement.c * row + col] < 0) {
                    placement.b(row, col, pos)
                    pos++
                }
                row -= 2
                col += 2
            } while (row >= 0 && col < placement.c)
            // Shifting one row down and three columns right moves the walk onto the start of the
            // next diagonal before it turns.
            row++
            col += 3
            // Sweep downward diagonally
            do {
                // The downward sweep mirrors the upward one, two rows down and two columns left,
                // with the same skip for cells already filled.
                if (row >= 0) {
                    val columns = placement.c
                    if (col < columns && placement.d[columns * row + col] < 0) {
                        placement.b(row, col, pos)
                        pos++
                    }
                }
                row += 2
                col -= 2
            } while (row < placement.b && col >= 0)
            // The loop ends only when the walk has passed both the last row and the last column at
            // once.
            row += 3
            col++
            if (row >= placement.b && col >= placement.c) {
                break
            }
        }

        // Fill the lower right corner if it is still untouched
        val rows = placement.b
        val columns = placement.c
        val bits = placement.d
        // If the bottom-right cell is still untouched after the walk, it and the cell diagonally
        // up-left of it are both set to 1; on a 10x10 grid these are indices 99 and 88.
        if (bits[(rows - 1) * columns + (columns - 1)] < 0) {
            val one: Byte = 1
            bits[(rows - 1) * columns + (columns - 1)] = one
            bits[(rows - 2) * columns + (columns - 2)] = one
        }

        // Build the symbol including alignment patterns
        val symbolWidth = symbolInfo.b() * symbolInfo.d
        val symbolHeight = symbolInfo.e() * symbolInfo.e
        // The height adds two rows per region row, e() shl 1, which is room for the top and bottom
        // border row each region row gets in the loop below.
        val matrix = we.b_2(symbolInfo.d(), symbolInfo.e() * symbolInfo.e + (symbolInfo.e() shl 1))
        var matrixY = 0
        for (y in 0 until symbolHeight) {
            // At the first data row of each region row, a full-width row alternating true on even
            // x is written before any data.
            if (y % symbolInfo.e == 0) {
                var matrixX = 0
                for (x in 0 until symbolInfo.d()) {
                    matrix.c(matrixX, matrixY, x % 2 == 0)
                    matrixX++
                }
                matrixY++
            }
            var matrixX = 0
            for (x in 0 until symbolWidth) {
                // Each region gets a solid module before its first column and, after its last
                // column, a module that alternates with the parity of y.
                if (x % symbolInfo.d == 0) {
                    matrix.c(matrixX, matrixY, true)
                    matrixX++
                }
                matrix.c(matrixX, matrixY, placement.d[placement.c * y + x].toInt() == 1)
                matrixX++
                val regionWidth = symbolInfo.d
                if (x % regionWidth == regionWidth - 1) {
                    matrix.c(matrixX, matrixY, y % 2 == 0)
                    matrixX++
                }
            }
            matrixY++
            val regionHeight = symbolInfo.e
            // After a region's last data row, a full solid row closes it, so each region has solid
            // left and bottom edges and alternating top and right edges.
            if (y % regionHeight == regionHeight - 1) {
                var bottomX = 0
                for (x in 0 until symbolInfo.d()) {
                    matrix.c(bottomX, matrixY, true)
                    bottomX++
                }
                matrixY++
            }
        }

        // Scale into the output matrix
        val inputWidth = matrix.b
        val inputHeight = matrix.c
        // Both output sides are at least 200. The integer scale is the smaller of the two ratios,
        // and the paddings centre the result: a 24x24 input gets scale 8, covers 192 pixels and is
        // padded by 4 on each side.
        val outputWidth = Math.max(200, inputWidth)
        val outputHeight = Math.max(200, inputHeight)
        val multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
        var leftPadding = (outputWidth - inputWidth * multiple) / 2
        var topPadding = (outputHeight - inputHeight * multiple) / 2
        val output: pe.b_2
        // Only an input that fits within 200x200 in both directions gets the padded 200x200
        // canvas. Otherwise the output matches the input size with no padding, and the scale is
        // then 1, because any side over 200 gives a ratio of 1.
        if (200 >= inputHeight && 200 >= inputWidth) {
            output = pe.b_2(200, 200)
        } else {
            output = pe.b_2(inputWidth, inputHeight)
            leftPadding = 0
            topPadding = 0
        }
        // The output words are cleared before drawing; each set input module is then painted as a
        // multiple-by-multiple block at its scaled position.
        val bitCount = output.f.size
        for (k in 0 until bitCount) {
            output.f[k] = 0
        }
        var inputY = 0
        var outputY = topPadding
        while (inputY < inputHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < inputWidth) {
                if (matrix.a(inputX, inputY).toInt() == 1) {
                    output.c(outputX, outputY, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }
        return output
    }

    companion object {

        @JvmField
        val intentFilterAttrs = intArrayOf(
                android.R.attr.name, R.attr.action, R.attr.data, R.attr.dataPattern, R.attr.targetPackage
        )

        @JvmField
        val emptyAttrs = intArrayOf()

        @JvmField
        val navGraphAttrs = intArrayOf(R.attr.graph)

        @JvmField
        val measurementFlags = p8_2()

        @JvmField
        val measurementFlagDefaults = q8_2()

        /**
         * A shared no-argument instance, exposed to Java callers as a static field.
         */
        @JvmField
        val instance = CommonUtils()

        /**
         * The packed Long is split into two floats through f0.c_2.c and f0.c_2.d. The result is
         * false as soon as either is infinite or NaN, and the second is only checked when the
         * first passes.
         */
        @JvmStatic
        fun isFinite(`val`: Long): Boolean {
            val floatIsInfinite = Float::isInfinite
            val floatIsNaN = Float::isNaN
            val packedValue = `val`

            val w = f0.c_2.c(packedValue)
            if (floatIsInfinite(w) || floatIsNaN(w)) return false

            val h = f0.c_2.d(packedValue)
            return !floatIsInfinite(h) && !floatIsNaN(h)
        }

        @JvmStatic
        fun isMediaContentUri(uri: Uri?): Boolean {
            return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
        }

        @JvmStatic
        fun isProcessCanceledException(e: Throwable): Boolean {
            var clazz: Class<*>? = e.javaClass
            do {
                if (clazz!!.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }
                clazz = clazz.superclass
            } while (clazz != null)
            return false
        }

        /**
         * Any packed value other than the one held in f0.c_2.d counts as specified; the preceding
         * read of f0.c_2.e is unused.
         */
        @JvmStatic
        fun isSpecified(`val`: Long): Boolean {
            val packedValue = `val`

            f0.c_2.e
            return packedValue != f0.c_2.d
        }

        /**
         * Linear interpolation between two packed offsets.
         */
        @JvmStatic
        fun lerpOffset(start: Long, fraction: Float, stop: Long): Long {
            // Each component is interpolated on its own with the same fraction and then repacked,
            // with the first component going back into the high 32 bits.
            return packFloatPair(
                    androidx.compose.ui.graphics.colorspace.f.Y0(f0.c_2.c(start), f0.c_2.c(stop), fraction),
                    androidx.compose.ui.graphics.colorspace.f.Y0(f0.c_2.d(start), f0.c_2.d(stop), fraction)
            )
        }

        @JvmStatic
        fun interleave(a: String, b: String): String {
            val diff = a.length - b.length
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }

            val sb = StringBuilder(a.length + b.length)
            for (i in a.indices) {
                sb.append(a[i])
                if (b.length > i) {
                    sb.append(b[i])
                }
            }

            return sb.toString()
        }

        /**
         * To open a deep link
         */
        @JvmStatic
        fun openDeepLink(fragment: Fragment, link: String?) {
            // A null link shows the broken-link toast and stops; no navigation or intent is
            // attempted.
            if (link == null) {
                Toast.makeText(fragment.context, R.string.link_broken, Toast.LENGTH_LONG).show()
                return
            }

            val deepLinkUri = Uri.parse(link)

            val ongoScheme = fragment.context?.getString(R.string.ongo_uuid_scheme)

            // The two listed hosts are opened externally only when some activity resolves the VIEW
            // intent. If none does, the link falls through to the scheme check and then to the
            // custom-tab path.
            when (deepLinkUri.host) {
                "intercom", "macro-calc" -> {
                    val intercomIntent = Intent(Intent.ACTION_VIEW, deepLinkUri)
                    val packageManager: PackageManager? = fragment.activity?.packageManager
                    if (packageManager != null && intercomIntent.resolveActivity(packageManager) != null) {
                        fragment.startActivity(intercomIntent)
                        return
                    }
                }
            }

            // In-app schemes switch off the bottom navigation only when the host activity is an
            // OGActivity, and then hand a request built from the URI to the object m_2.C returns
            // for this fragment.
            when (deepLinkUri.scheme) {
                "ongo", fragment.getString(R.string.custom_scheme), ongoScheme -> {
                    val ongoActivity = fragment.activity as? OGActivity
                    ongoActivity?.setupBottomNavigation(false)

                    val request = androidx.navigation.m_2(null, null, deepLinkUri)
                    m_2.C(fragment).o(request)
                    return
                }
            }

            // Any other link is opened in a custom tab
            val builder = r.c_2.b_2()
            // OR-ing 0xff000000 forces the toolbar colour opaque, so 0x00123456 becomes
            // 0xff123456. The !! here throws for a fragment with no activity before the null-safe
            // block below is reached.
            val colorInt = fragment.activity!!.getColor(R.color.colorPrimary) or 0xff000000.toInt()
            val defaultColors = Bundle()
            defaultColors.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt)
            builder.c = defaultColors

            fragment.activity?.let {
                val customTabsIntent = builder.a()
                // When ii.a_2.b yields no package, the link goes to a plain VIEW intent if one
                // resolves and otherwise is dropped silently. With a package, the custom-tab
                // intent is pinned to it, given the URI and started through f1.a_2.a_3.b.
                val packageName = ii.a_2.b(it)
                if (packageName == null) {
                    val viewIntent = Intent(Intent.ACTION_VIEW, deepLinkUri)
                    if (viewIntent.resolveActivity(it.packageManager) != null) {
                        fragment.startActivity(viewIntent)
                    }
                } else {
                    ii.a_2.a(it, customTabsIntent.a)
                    customTabsIntent.a.setPackage(packageName)
                    customTabsIntent.a.data = deepLinkUri
                    f1.a_2.a
                    f1.a_2.a_3.b(it, customTabsIntent.a, null)
                }
            }
        }

        /**
         * Creates a modifier that offsets content from [alignmentLine]. Bits 2 and 4 of [mask]
         * leave the before and after offsets unspecified.
         */
        @JvmStatic
        fun withAlignmentLine(
                alignmentLine: androidx.compose.ui.layout.f,
                before: Float,
                after: Float,
                mask: Int
        ): androidx.compose.ui.d_2 {
            // With mask 2 only the before offset becomes NaN; mask 6 makes both NaN. Bits outside
            // 2 and 4 are ignored.
            val resolvedBefore = if ((mask and 2) != 0) Float.NaN else before
            val resolvedAfter = if ((mask and 4) != 0) Float.NaN else after
            return androidx.compose.foundation.layout.a_2(alignmentLine, resolvedBefore, resolvedAfter, InspectableValueKt.a)
        }

        /**
         * Paints a text layout onto [canvas], clipping to the layout size when the text overflows
         * and the layout asks for clipping.
         */
        @JvmStatic
        fun drawTextLayout(canvas: androidx.compose.ui.graphics.n_2, textLayoutResult: androidx.compose.ui.text.l_2) {
            val layoutSize = textLayoutResult.c
            val paragraph = textLayoutResult.b
            // The width is the high 32 bits of the packed layout size. The text counts as
            // overflowing when it is wider than that, when paragraph.c is set, or when the
            // paragraph height e exceeds the layout height.
            val width = (layoutSize shr 32).toInt().toFloat()
            val overflows = width < paragraph.d ||
                    paragraph.c || v0.i_2.b(layoutSize) < textLayoutResult.b.e
            val needClip = overflows && textLayoutResult.a.f == 1
            if (needClip) {
                val clipSize = textLayoutResult.c
                val height = v0.i_2.b(clipSize).toFloat()
                val bounds = androidx.compose.ui.graphics.colorspace.f.s0(f0.c_2.b,
                        androidx.activity.s.f((clipSize shr 32).toInt(), height))
                // The h() call made here is paired with s() in the finally block, so the canvas is
                // restored even if painting the paragraph throws.
                canvas.h()
                canvas.f(bounds, 1)
            }
            try {
                val style = textLayoutResult.a.b
                textLayoutResult.b.b(canvas, style.a, style.n, style.m)
            } finally {
                if (needClip) {
                    canvas.s()
                }
            }
        }

        @JvmStatic
        fun toResult(state: Any?): Result<Any?> {
            // Only a value of type kotlinx.coroutines.u_2 becomes a failure, carrying its a; every
            // other value, null included, is wrapped as a success.
            return if (state is kotlinx.coroutines.u_2) Result.failure(state.a) else Result.success(state)
        }

        @JvmStatic
        fun requireNotNull(value: Any?, message: String) {
            if (value == null) {
                // The thrown message appends to the given name, so "dateStyle" yields "dateStyle
                // must not be null".
                throw NullPointerException("$message must not be null")
            }
        }

        @JvmStatic
        @Throws(ArithmeticException::class)
        fun addExact(x: Int, y: Int): Int {
            val result = x + y
            // Infix calls bind tighter than <, so this is ((x xor result) and (y xor result)) < 0,
            // which is true only when both operands differ in sign from the result. MAX_VALUE + 1
            // wraps to MIN_VALUE and throws.
            if (x xor result and (y xor result) < 0)
                throw ArithmeticException("Addition overflows an int: $x + $y")
            return result
        }

        @JvmStatic
        fun addExactLong(x: Long, y: Long): Long {
            val result = x + y
            // Overflow needs operands of the same sign, (x xor y) >= 0, and a result whose sign
            // differs from x.
            if ((x xor result) < 0L && (x xor y) >= 0L) {
                throw ArithmeticException("Addition overflows a long: $x + $y")
            }
            return result
        }

        @JvmStatic
        @Throws(ArithmeticException::class)
        fun multiplyExact(x: Int, y: Int): Int {
            // Multiplying in Long is exact for any two Ints, so one range check decides; 65536 *
            // 65536 = 2^32 exceeds MAX_VALUE and throws.
            val r = x.toLong() * y
            if (r < Integer.MIN_VALUE || r > Integer.MAX_VALUE)
                throw ArithmeticException("Multiplication overflows an int: $x * $y")
            return r.toInt()
        }

        @JvmStatic
        fun multiplyExactByInt(multiplier: Int, value: Long): Long {
            when (multiplier) {
                -1 -> {
                    // Negating Long.MIN_VALUE wraps back to itself, so it is rejected explicitly;
                    // 0 and 1 return at once.
                    if (value == Long.MIN_VALUE) {
                        throw ArithmeticException("Multiplication overflows a long: $value * $multiplier")
                    }
                    return -value
                }
                0 -> return 0L
                1 -> return value
            }
            val factor = multiplier.toLong()
            val result = value * factor
            // factor is never 0 here, so dividing back is safe, and any wrapped product fails the
            // round trip.
            if (result / factor != value) {
                throw ArithmeticException("Multiplication overflows a long: $value * $multiplier")
            }
            return result
        }

        @JvmStatic
        fun multiplyExactLong(x: Long, y: Long): Long {
            if (y == 1L) {
                return x
            }
            if (x == 1L) {
                return y
            }
            if (x != 0L && y != 0L) {
                val result = x * y
                // MIN_VALUE * -1 wraps to MIN_VALUE, and MIN_VALUE / -1 gives MIN_VALUE again, so
                // the division test alone would pass it; the explicit sign checks catch that pair.
                if (result / y != x || x == Long.MIN_VALUE && y == -1L || y == Long.MIN_VALUE && x == -1L) {
                    throw ArithmeticException("Multiplication overflows a long: $x * $y")
                }
                return result
            }
            return 0L
        }

        @JvmStatic
        @Throws(ArithmeticException::class)
        fun subtractExact(x: Int, y: Int): Int {
            val r = x - y
            // Parsed as ((r xor x) and (x xor y)) < 0: overflow only when x and y differ in sign
            // and the result's sign differs from x, as with MIN_VALUE - 1.
            if (r xor x and (x xor y) < 0) {
                throw ArithmeticException("Subtraction overflows an int: $x - $y")
            }
            return r
        }

        @JvmStatic
        fun subtractExactLong(x: Long, y: Long): Long {
            val result = x - y
            // Same rule as the Int version: operands of opposite sign and a result whose sign
            // differs from x.
            if ((x xor result) < 0L && (x xor y) < 0L) {
                throw ArithmeticException("Subtraction overflows a long: $x - $y")
            }
            return result
        }

        @JvmStatic
        fun formatDateLabel(date: ZonedDateTime): String {
            val startTime = date.toInstant().toEpochMilli()
            // "Yesterday" is detected by adding one day and asking whether that instant falls
            // today; DateUtils judges "today" in the device's default time zone. Today is checked
            // first.
            val today = DateUtils.isToday(startTime)
            val yesterday = DateUtils.isToday(date.plusDays(1).toInstant().toEpochMilli())

            return when {
                today -> "Today"
                yesterday -> "Yesterday"
                else -> {
                    val style = FormatStyle.FULL
                    DateTimeFormatter.h
                    requireNotNull(style, "dateStyle")
                    val builder = DateTimeFormatterBuilder()
                    // Other dates use the localized FULL date style with the ISO chronology,
                    // formatting only the date part of the given value.
                    builder.b(DateTimeFormatterBuilder.k_2(style))
                    builder.m().h(IsoChronology.INSTANCE).a(date)
                }
            }
        }

        @JvmStatic
        suspend fun Flow<*>.collectFlow() {
            // Suspends until the flow completes, passing every value to
            // kotlinx.coroutines.flow.internal.m_2.a.
            collect(kotlinx.coroutines.flow.internal.m_2.a)
        }

        /**
         * Collects [flow], cancelling the previous [action] when a new value arrives.
         */
        @JvmStatic
        suspend fun collectLatest(flow: Flow<*>, action: og.p_2) {
            // The flow built from action and flow is collected with collectFlow, so this call also
            // suspends until that flow completes.
            kotlinx.coroutines.flow.internal.k_2.a_2.a(kotlinx.coroutines.flow.m0_2.a(action, flow), null, 0,
                    BufferOverflow.SUSPEND, 1).collectFlow()
        }

        /**
         * Finds a serializer for this class: enum, interface, companion `serializer()`,
         * object `serializer()`, generated `$serializer` or a polymorphic one.
         */
        @JvmStatic
        fun KClass<Any>.findSerializer(vararg args: KSerializer<Any?>): KSerializer<*>? {
            // Lookups run in a fixed order and the first hit wins: plain enum, interface,
            // companion serializer(...), object INSTANCE with serializer(), nested $serializer
            // class, then polymorphic annotations. Null means no step matched.
            val jClass = this.java
            if (jClass.isEnum &&
                    jClass.getAnnotation(kotlinx.serialization.Serializable::class.java) == null &&
                    jClass.getAnnotation(Polymorphic::class.java) == null) {
                val enumConstants = jClass.enumConstants
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Array<out kotlin.Enum<*>>")
                @Suppress("UNCHECKED_CAST")
                return EnumSerializer(jClass.canonicalName, enumConstants as Array<Nothing>)
            }
            if (jClass.isInterface) {
                val annotation = this.java.getAnnotation(kotlinx.serialization.Serializable::class.java)
                // A serializable interface with a custom non-polymorphic `with` serializer yields
                // null here and never reaches the later steps.
                return if (annotation == null || annotation.with == PolymorphicSerializer::class) {
                    PolymorphicSerializer(this)
                } else {
                    null
                }
            }

            // Without args the zero-parameter companion serializer() is looked up; with two args
            // the signature sought is serializer(KSerializer, KSerializer).
            val serializers = args.copyOf()
            var companion: Any? = null
            // Any failure reading the Companion field, including its absence, leaves companion
            // null and moves on to the object and generated lookups.
            try {
                val companionField = jClass.getDeclaredField("Companion")
                companionField.isAccessible = true
                companion = companionField.get(null)
            } catch (e: Throwable) {
                // No companion object
            }
            val companionSerializer: KSerializer<*>? = if (companion != null) {
                try {
                    val parameterTypes: Array<Class<*>> = if (serializers.isEmpty()) {
                        arrayOf()
                    } else {
                        Array(serializers.size) { KSerializer::class.java }
                    }
                    companion.javaClass.getDeclaredMethod("serializer", *parameterTypes)
                            .invoke(companion, *serializers) as? KSerializer<*>
                } catch (e: NoSuchMethodException) {
                    null
                } catch (e: InvocationTargetException) {
                    // A wrapper without a cause is rethrown as is; otherwise a new wrapper carries
                    // the cause and its message, falling back to the outer message.
                    val cause = e.cause ?: throw e
                    throw InvocationTargetException(cause, cause.message ?: e.message)
                }
            } else {
                null
            }
            if (companionSerializer != null) {
                return companionSerializer
            }

            // Object declarations: a single static INSTANCE field of the class itself
            var instanceField: Field? = null
            var instanceFieldFound = false
            // A second matching field clears the match and stops the scan, so an ambiguous class
            // gets no object serializer; the method and nested-class scans below follow the same
            // rule.
            for (field in jClass.declaredFields) {
                if (field.name == "INSTANCE" && field.type == jClass && Modifier.isStatic(field.modifiers)) {
                    if (instanceFieldFound) {
                        instanceField = null
                        break
                    }
                    instanceField = field
                    instanceFieldFound = true
                }
            }
            var objectSerializer: KSerializer<*>? = null
            if (instanceField != null) {
                val objectInstance = instanceField.get(null)
                var serializerMethod: Method? = null
                var serializerMethodFound = false
                for (method in jClass.methods) {
                    if (method.name == "serializer" && method.parameterTypes.isEmpty() &&
                            method.returnType == KSerializer::class.java) {
                        if (serializerMethodFound) {
                            serializerMethod = null
                            break
                        }
                        serializerMethod = method
                        serializerMethodFound = true
                    }
                }
                if (serializerMethod != null) {
                    objectSerializer = serializerMethod.invoke(objectInstance) as? KSerializer<*>
                }
            }
            if (objectSerializer != null) {
                return objectSerializer
            }

            val generatedSerializer: KSerializer<*>? = try {
                var serializerClass: Class<*>? = null
                var serializerClassFound = false
                for (declaredClass in jClass.declaredClasses) {
                    if (declaredClass.simpleName == "\$serializer") {
                        if (serializerClassFound) {
                            serializerClass = null
                            break
                        }
                        serializerClass = declaredClass
                        serializerClassFound = true
                    }
                }
                // A missing INSTANCE field or a value that is not a KSerializer yields null and
                // lets the annotation checks decide.
                serializerClass?.getField("INSTANCE")?.get(null) as? KSerializer<*>
            } catch (e: NoSuchFieldException) {
                null
            }
            if (generatedSerializer != null) {
                return generatedSerializer
            }

            val polymorphicClass = this.java
            return if (polymorphicClass.getAnnotation(Polymorphic::class.java) != null) {
                PolymorphicSerializer(this)
            } else {
                val annotation = polymorphicClass.getAnnotation(kotlinx.serialization.Serializable::class.java)
                if (annotation != null && annotation.with == PolymorphicSerializer::class) {
                    PolymorphicSerializer(this)
                } else {
                    null
                }
            }
        }

        /**
         * Decodes a value, resolving polymorphic serializers through the class discriminator
         * of the JSON object.
         */
        @JvmStatic
        fun decodeSerializableValue(
                decoder: kotlinx.serialization.json.e_2,
                deserializer: kotlinx.serialization.a_2<*>
        ): Any? {
            // The discriminator path applies only to deserializers of type
            // kotlinx.serialization.internal.b_2 while the configuration flag h is false; every
            // other case decodes directly.
            if (deserializer is kotlinx.serialization.internal.b_2<*> && !decoder.R().a.h) {
                val element = decoder.w()
                val descriptor = deserializer.descriptor
                if (element !is JsonObject) {
                    throw androidx.compose.foundation.layout.e_2.q(-1,
                            "Expected ${JsonObject::class} as the serialized body of ${descriptor.a()}, but had ${element::class}")
                }
                // The key name comes from configuration field i. An absent key leaves className
                // null, which is passed to the lookup and named 'null' in the error if nothing
                // matches.
                val discriminator = decoder.R().a.i
                val discriminatorElement = element[discriminator]
                var className: String? = null
                if (discriminatorElement != null) {
                    // A discriminator present as an object or array, not a primitive, fails with
                    // IllegalArgumentException before any lookup.
                    val primitive = discriminatorElement as? JsonPrimitive
                            ?: throw IllegalArgumentException("Element ${discriminatorElement::class} is not a JsonPrimitive")
                    className = primitive.a()
                }
                val actualDeserializer = decoder.a().q0(className, deserializer.a())
                        ?: throw androidx.compose.foundation.layout.e_2.r(-1,
                                "Polymorphic serializer was not found for " +
                                        (if (className == null) "missing class discriminator ('null')"
                                        else "class discriminator '$className'"),
                                element.toString())
                return androidx.compose.foundation.layout.e_2.V(decoder.R(), discriminator, element, actualDeserializer)
            }
            return deserializer.deserialize(decoder)
        }

        /**
         * Runs [flow] in [context], which must not contain a job.
         */
        @JvmStatic
        fun flowOnContext(flow: kotlinx.coroutines.flow.o1_2<*>, context: oh.b_2): Flow<*> {
            val flowContext: CoroutineContext = context
            // A context holding a Job is rejected with IllegalArgumentException, and an empty
            // context returns the same flow unchanged.
            require(flowContext[Job] == null) { "Flow context cannot contain job in it. Had $context" }
            if (flowContext == EmptyCoroutineContext) {
                return flow
            }
            val fusible = flow as Any
            // Flows already of type k_2 are re-fused with the new context; any other flow is
            // wrapped in a new kotlinx.coroutines.flow.internal.f.
            return if (fusible is kotlinx.coroutines.flow.internal.k_2<*>) {
                kotlinx.coroutines.flow.internal.k_2.a_2.a(fusible, context, 0, null, 6)
            } else {
                kotlinx.coroutines.flow.internal.f(flow, context, 0, null, 12)
            }
        }

        /**
         * The coroutine scope tied to this owner's lifecycle, created and registered on first use.
         */
        @JvmStatic
        val LifecycleOwner.lifecycleScope: LifecycleCoroutineScopeImpl
            get() {
                // This is a lock-free get-or-create. When another thread installs a scope first,
                // the outer loop retries and returns that one, and the discarded new scope never
                // has d() called; only the installed scope gets d().
                val lifecycle = this.lifecycle
                while (true) {
                    val existing = lifecycle.a_5.get() as LifecycleCoroutineScopeImpl?
                    if (existing != null) {
                        return existing
                    }
                    val job = a3.a_2.j()
                    kotlinx.coroutines.l0_2.a
                    val newScope = LifecycleCoroutineScopeImpl(lifecycle,
                            job.plus(kotlinx.coroutines.internal.n_2.a.b1()))
                    val scopeRef = lifecycle.a_5
                    var installed = true
                    // The inner loop gives up once a non-null scope is visible and retries
                    // compareAndSet only while the reference still reads null.
                    while (!scopeRef.compareAndSet(null, newScope)) {
                        if (scopeRef.get() != null) {
                            installed = false
                            break
                        }
                    }
                    if (installed) {
                        newScope.d()
                        return newScope
                    }
                }
            }

        @JvmStatic
        fun androidx.compose.ui.text.l_2.coerceSelectionEnd(bounds: f0.d_2, mousePosition: Long): Int {
            // The offset defaults to the text length. When bounds.a(mousePosition) holds, it comes
            // from l(mousePosition) clamped to 0..length by a3.a_2.B; a negative vertical
            // comparison gives 0 instead.
            var offset: Int = this.a.a.length
            if (bounds.a(mousePosition)) {
                offset = a3.a_2.B(this.l(mousePosition), 0, offset)
            } else if (SelectionMode.Vertical.`compare_3MmeM6k$foundation_release`(mousePosition, bounds) < 0) {
                offset = 0
            }
            return offset
        }

        @JvmStatic
        fun graphicsLayerBlock(
                modifier: androidx.compose.ui.d_2,
                block: og.l_2
        ): androidx.compose.ui.d_2 = modifier.u(BlockGraphicsLayerModifier(block, InspectableValueKt.a))

        /**
         * Applies a graphics layer; set bits of [mask] select the default for the matching argument.
         */
        @JvmStatic
        fun graphicsLayer(
                modifier: androidx.compose.ui.d_2,
                scaleX: Float,
                scaleY: Float,
                alpha: Float,
                translationY: Float,
                rotationZ: Float,
                shape: androidx.compose.ui.graphics.m0_2?,
                clip: Boolean,
                mask: Int
        ): androidx.compose.ui.d_2 {
            // Each set bit restores a default: mask 0x5 resets scaleX and alpha to 1.
            // cameraDistance and transformOrigin have no parameters, so their bits switch them
            // between the given default and 0.
            val resolvedScaleX = if ((mask and 1) != 0) 1.0f else scaleX
            val resolvedScaleY = if ((mask and 2) != 0) 1.0f else scaleY
            val resolvedAlpha = if ((mask and 4) != 0) 1.0f else alpha
            val resolvedTranslationY = if ((mask and 0x10) != 0) 0.0f else translationY
            val resolvedRotationZ = if ((mask and 0x100) != 0) 0.0f else rotationZ
            val cameraDistance = if ((mask and 0x200) != 0) 8.0f else 0.0f
            val transformOrigin = if ((mask and 0x400) != 0) androidx.compose.ui.graphics.s0_2.b else 0L
            // With bit 0x800 clear, shape must be non-null or the !! throws.
            val resolvedShape = if ((mask and 0x800) != 0) androidx.compose.ui.graphics.g0_2.a else shape!!
            val resolvedClip = if ((mask and 0x1000) != 0) false else clip
            return modifier.u(
                    SimpleGraphicsLayerModifier(
                            resolvedScaleX,
                            resolvedScaleY,
                            resolvedAlpha,
                            0.0f,
                            resolvedTranslationY,
                            0.0f,
                            0.0f,
                            0.0f,
                            resolvedRotationZ,
                            cameraDistance,
                            transformOrigin,
                            resolvedShape,
                            resolvedClip,
                            null,
                            InspectableValueKt.a
                    )
            )
        }

        @JvmStatic
        fun resolveSingleSelection(
                pressedKeys: Set<Any?>,
                keyForZoomIn: Enum<*>,
                keyForZoomOut: Enum<*>,
                currentSelection: Any?,
                dropDownOptionsIsOpen: Boolean
        ): Any? {
            // While the dropdown is open, zoom-in wins when both keys are pressed. Pressing
            // zoom-in while zoom-out is selected clears the selection, an empty selection takes
            // the pressed key, and any other selection is kept.
            if (dropDownOptionsIsOpen) {
                val pressedKey = when {
                    pressedKeys.contains(keyForZoomIn) -> keyForZoomIn
                    pressedKeys.contains(keyForZoomOut) -> keyForZoomOut
                    else -> null
                }

                return when {
                    pressedKey == keyForZoomIn && currentSelection == keyForZoomOut -> null
                    currentSelection == null -> pressedKey
                    else -> currentSelection
                }
            }
            var keys: Set<Any?> = pressedKeys
            if (currentSelection != null) {
                keys = kotlin.collections.x.N1(kotlin.collections.l0_2.G0(keys, currentSelection)) ?: keys
            }
            return kotlin.collections.x.z1(keys)
        }

        /**
         * Shows an AlertDialog with given params
         *
         * @param title Optional title of the dialog, if null no title will be showed
         * @param msg Optional message of the dialog, if null no message will be showed
         */
        @JvmStatic
        fun showAlertDialog(fragment: Fragment, title: String?, msg: String?) {

            // Without a context nothing is shown; either text part can be left out, and the OK
            // button only dismisses the dialog.
            fragment.context?.let {
                val builder = AlertDialog.Builder(it)
                if (title != null) builder.setTitle(title)
                if (msg != null) builder.setMessage(msg)
                builder.setPositiveButton(fragment.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }

                val dialog = builder.create()
                dialog.show()
            }
        }

        /**
         * To get the relative time between the current time and the past timestamp
         *
         * @param ts Past timestamp to compare with the current time
         */
        @JvmStatic
        fun formatRelativeTime(ts: ZonedDateTime): String {
            // Units come from truncating integer division, with a month as 4 weeks and a year as
            // 12 months: 90 seconds gives minutes == 1 and "1 minute ago". A timestamp in the
            // future gives a negative difference and "Just now".
            val secs = Instant.now().epochSecond - (ts.toInstant().epochSecond)
            val minutes = secs / 60
            val hours = minutes / 60
            val days = hours / 24
            val weeks = days / 7
            val months = weeks / 4
            val years = months / 12

            return when {
                secs < 3 -> "Just now"
                secs < 60 -> "" + secs
                minutes == 1L -> "1 minute ago"
                minutes < 60 -> "" + minutes
                hours == 1L -> ""
                hours < 24 -> "" + hours
                days == 1L -> ""
                days < 7 -> "" + days
                weeks == 1L -> ""
                weeks < 4 -> "" + weeks
                months == 1L -> "1 month ago"
                months <= 12 -> "" + months
                years == 1L -> ""
                years > 1 -> "" + years
                else -> "Unknown"
            }
        }

        /**
         * Packs two floats into a Long, [first] in the high 32 bits.
         */
        // Currently no verification of float to be valid.
        @JvmStatic
        fun packFloatPair(first: Float, second: Float): Long {
            // Masking the second value to 32 bits keeps its sign extension out of the high half:
            // first 1.0f and second -1.0f pack to 0x3f800000bf800000.
            val packed = (java.lang.Float.floatToIntBits(second).toLong() and 0xffffffffL) or
                    (java.lang.Float.floatToIntBits(first).toLong() shl 32)
            f0.c_2.e
            return packed
        }

        @JvmStatic
        fun packUnitFloatPair(first: Float, second: Float): Long {
            // Same layout as packFloatPair; the read of v0.l_2.c is unused.
            val packed = (java.lang.Float.floatToIntBits(second).toLong() and 0xffffffffL) or
                    (java.lang.Float.floatToIntBits(first).toLong() shl 32)
            v0.l_2.c
            return packed
        }

        @JvmStatic
        fun <T> asReadonlyStateFlow(flow: StateFlowImpl<T>): kotlinx.coroutines.flow.n1_2<T> {
            return kotlinx.coroutines.flow.n1_2(flow, null)
        }

        @JvmStatic
        fun catchFlowErrors(
                continuation: `_retryWhen$$inlined$unsafeFlow$1$1`,
                flow: Flow<*>,
                collector: FlowCollector<*>
        ): java.io.Serializable {
            return kotlinx.coroutines.flow.d0_2.a(continuation, flow, collector)
        }

        @JvmStatic
        fun compareLongs(x: Long, y: Long): Int = if (x < y) -1 else if (x > y) 1 else 0

        @JvmStatic
        fun Comparable<Any>?.compareNullable(other: Comparable<Any>?): Int {
            val thisComparable = this
            return when {
                thisComparable === other -> 0
                thisComparable == null -> -1
                other == null -> 1
                else -> thisComparable.compareTo(other)
            }
        }

        @JvmStatic
        fun String.hexToBytes(): ByteArray {
            val s = this
            // Odd lengths are rejected up front. Character.digit accepts both letter cases, so
            // "0aFf" gives bytes 10 and -1, and any non-hex character throws.
            if (s.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }

            val out = ByteArray(s.length / 2)
            for (i in out.indices) {
                val a = Character.digit(s[2 * i], 16)
                val b = Character.digit(s[2 * i + 1], 16)
                if (a == -1 || b == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                out[i] = (a * 16 + b).toByte()
            }

            return out

        }

        @JvmStatic
        fun ByteArray.bytesToHex(): String {
            val out = StringBuilder(2 * this.size)
            for (b in this) {
                // Masking with 0xFF turns negative bytes into 0..255, so every byte prints as two
                // lowercase digits, with -1 giving "ff".
                val value = b.toInt() and 0xFF
                out.append("0123456789abcdef"[value / 16])
                out.append("0123456789abcdef"[value % 16])
            }
            return out.toString()
        }

        @JvmStatic
        fun equalsNullable(lhs: Any?, rhs: Any?): Boolean {
            // Two nulls are equal, exactly one null is not, and otherwise the operands' equals
            // decides.
            return if (lhs == null) {
                rhs == null
            } else {
                if (rhs != null) {
                    lhs == rhs
                } else {
                    false
                }
            }
        }

        @JvmStatic
        fun floorDiv(x: Long, y: Long): Long {
            // With positive y, negative x rounds toward negative infinity: -7 and 2 give (-6 / 2)
            // - 1 = -4, and -1 and 2 give -1. A y of 0 throws ArithmeticException.
            return if (x >= 0) x / y else (x + 1) / y - 1
        }

        /**
         * Builds the selection for [range] with anchors resolved from [textLayoutResult].
         */
        @JvmStatic
        fun toSelection(
                range: Long,
                handlesCrossed: Boolean,
                selectableId: Long,
                textLayoutResult: androidx.compose.ui.text.l_2
        ): androidx.compose.foundation.text.selection.h_2 {
            androidx.compose.ui.text.m_2.c
            // The start offset is the high 32 bits of the packed range. The end direction is read
            // at end - 1, clamped to 0, so an end of 5 uses the character at 4 and an end of 0
            // uses 0.
            val start = (range shr 32).toInt()
            val startDirection = textLayoutResult.a(start)
            val startAnchor = androidx.compose.foundation.text.selection.h_2.a_2(startDirection, start, selectableId)
            val endDirection = textLayoutResult.a(Math.max(androidx.compose.ui.text.m_2.c(range) - 1, 0))
            val end = androidx.compose.ui.text.m_2.c(range)
            val endAnchor = androidx.compose.foundation.text.selection.h_2.a_2(endDirection, end, selectableId)
            return androidx.compose.foundation.text.selection.h_2(startAnchor, endAnchor, handlesCrossed)
        }

        @JvmStatic
        @Throws(ArithmeticException::class)
        public inline fun Long.toIntExact(): Int {

            // Values outside the Int range throw rather than truncate; 2^31 fails, while 2^31 - 1
            // passes.
            if (this > Int.MAX_VALUE || this < Int.MIN_VALUE) {
                throw ArithmeticException("Calculation overflows an int: $this")
            }

            return toInt()
        }

        @JvmStatic
        fun visibleOrGone(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

        @JvmStatic
        fun hideKeyboard(fragment: MeasurementsInputFragment) {
            val view = fragment.view
            // Both the fragment's view, for its window token, and an attached activity are needed;
            // without either the call does nothing.
            if (view != null) {
                val activity = fragment.activity
                if (activity != null) {
                    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        @JvmStatic
        fun Fragment.hideSoftKeyboard() {
            val systemService = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
            // Returns quietly when there is no activity or no input service. It hides only while
            // the keyboard accepts text, using the focused view's token, which is null when
            // nothing has focus.
            val manager = systemService as? InputMethodManager ?: return
            if (manager.isAcceptingText) {
                manager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
            }
        }
    }
}
