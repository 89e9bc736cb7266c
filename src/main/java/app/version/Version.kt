/*
 * Defines a version as a list of integers, with a current value and a reader that decodes a
 * version from binary stream data.
 */
package app.version

import versioning.BaseVersion
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class Version(vararg numbers: Int) : BaseVersion(*numbers) {
    companion object {
        val CURRENT = Version(1, 0, 7)

        init {
            Version()
        }
    }

    object Reader2 {
        /**
         * Reads a count followed by that many version numbers.
         */
        @Throws(IOException::class)
        fun read(stream: InputStream): Version {
            val input = DataInputStream(stream)
            // The count and the numbers are big-endian ints. A count of 0 or less gives an empty
            // version, and a stream that ends early throws EOFException.
            val count = input.readInt()
            val numbers = IntRange(1, count).map {
                input.readInt()
            }.toIntArray()
            return Version(*numbers)
        }
    }
}
