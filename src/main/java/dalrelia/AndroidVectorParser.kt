/*
 * Reads typed attributes from an XML resource parser through TypedArrayReader and ORs each
 * TypedArray's changingConfigurations into one running bitmask, config. Every getter and
 * obtainAttributes2 add their array's flags, so after a parse config holds the union of the flags
 * of every array touched. Equality and hashing use both the parser and that mask.
 */
package dalrelia

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser
import resources.ComplexColorValue
import resources.TypedArrayReader

/**
 * Handles interpreting Android resource XML for the purposes of parsing vector resource data. This
 * keeps track of all configuration flags that this resource can change with via a bitmask on
 * [config].
 */
class AndroidVectorParser(
    xmlResourceParser: XmlResourceParser,
) {
    /**
     * Kept as the XmlPullParser interface and passed to each TypedArrayReader named lookup along
     * with the TypedArray.
     */
    val xmlParser: XmlPullParser = xmlResourceParser

    /**
     * Starts at 0 and only grows: bits are ORed in and never cleared, so adding 0x0004, then
     * 0x0080, then 0x0004 again leaves 0x0084.
     */
    var config: Int = 0

    /**
     * Reads an attribute as a [ComplexColorValue].
     */
    fun getComplexColor(
        a: TypedArray,
        theme: Resources.Theme?,
        value: String,
        index: Int
    ): ComplexColorValue? {

        return TypedArrayReader.getNamedComplexColor(a, this.xmlParser, theme, value, index).also {

            // This runs after the lookup even when it returns null, so the array's flags are still
            // recorded.
            this.addConfigurations(a.changingConfigurations)
        }
    }
    fun getFloat(
        a: TypedArray,
        value: String,
        index: Int,
        defaultValue: Float
    ): Float = TypedArrayReader.getNamedFloat(a, this.xmlParser, value, index, defaultValue).also {
        this.addConfigurations(a.changingConfigurations)
    }
    fun getInt(
        a: TypedArray,
        value: String,
        index: Int,
        defaultValue: Int
    ): Int = TypedArrayReader.getNamedInt(a, this.xmlParser, value, index, defaultValue).also {
        this.addConfigurations(a.changingConfigurations)
    }
    /**
     * Reads an attribute as a String
     */
    fun getString(
        a: TypedArray,

        index: Int
    ): String? = a.getString(index).also { this.addConfigurations(a.changingConfigurations) }
    /**
     * Records the new array's flags here, so later reads on the same array OR in the same bits and
     * change nothing.
     */
    fun obtainAttributes2(
        res: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray
    ): TypedArray = TypedArrayReader.obtainAttributes(res, theme, set, attrs).also {
        this.addConfigurations(it.changingConfigurations)
    }
    fun addConfigurations(flags: Int) {
        this.config = this.config or flags
    }

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return config == other.config
    }

    /**
     * config is mutable and part of the hash, so the hash changes whenever addConfigurations sets
     * a new bit.
     */
    override fun hashCode(): Int = xmlParser.hashCode() * 31 + config
}
