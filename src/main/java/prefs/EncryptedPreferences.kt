/*
 * Implements SharedPreferences over one encrypted file per name. The whole map is read when the
 * instance is built, kept in memory, and rewritten in full on every commit. Reads and edits hold
 * the instance's lock. An Editor collects puts and removals, applies them only on commit, then
 * tells the registered listeners. The companion keeps one instance per files folder and name, so
 * CommunityPrefs and SessionPreferences asking for "auth" or "appPrefs" share the same map.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import life.ongo.android.app.utils.file.OGFileUtil
import life.ongo.android.app.utils.file.OGFolder

/**
 * A preferences store whose keys and values are kept in one encrypted file (OGFolder.PREFERENCES),
 * read once and written whole on every commit. One instance per name, like the plain stores.
 */
class EncryptedPreferences private constructor(
    private val fileUtil: OGFileUtil,
    private val name: String
) : SharedPreferences {

    /**
     * Filled once, when the instance is built; if no file exists yet, the store starts empty.
     */
    private val values: HashMap<String, Any?> = load()
    /**
     * Insertion-ordered, so listeners are told in the order they registered, and a listener added
     * twice is kept once.
     */
    private val listeners = LinkedHashSet<SharedPreferences.OnSharedPreferenceChangeListener>()

    @Suppress("UNCHECKED_CAST")
    private fun load(): HashMap<String, Any?> =
        fileUtil.openEncryptedInputStream(OGFolder.PREFERENCES, name)?.let { input ->
            ObjectInputStream(input).use { it.readObject() as HashMap<String, Any?> }
        } ?: HashMap()

    /**
     * Returns a copy taken under the lock, so callers can iterate it while other threads commit.
     */
    override fun getAll(): Map<String, *> = synchronized(this) { HashMap(values) }

    override fun getString(key: String, defValue: String?): String? = get(key) ?: defValue

    /**
     * Returns a new set, so changing the returned set leaves the stored one unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? =
        (get<Set<String>>(key))?.toSet() ?: defValues

    override fun getInt(key: String, defValue: Int): Int = get(key) ?: defValue

    override fun getLong(key: String, defValue: Long): Long = get(key) ?: defValue

    override fun getFloat(key: String, defValue: Float): Float = get(key) ?: defValue

    override fun getBoolean(key: String, defValue: Boolean): Boolean = get(key) ?: defValue

    override fun contains(key: String): Boolean = synchronized(this) { values.containsKey(key) }

    /**
     * Each call starts an empty batch; nothing reaches values until that editor commits.
     */
    override fun edit(): SharedPreferences.Editor = Editor()

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        synchronized(this) { listeners.add(listener) }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        synchronized(this) { listeners.remove(listener) }
    }

    // A value stored under another type throws ClassCastException, as the plain stores do.
    @Suppress("UNCHECKED_CAST")
    private fun <T> get(key: String): T? = synchronized(this) { values[key] as T? }

    private inner class Editor : SharedPreferences.Editor {
        private val changes = HashMap<String, Any?>()
        private val removals = HashSet<String>()
        private var clear = false

        override fun putString(key: String, value: String?) = put(key, value)
        /**
         * Stores a copy of the set, so later changes to the caller's set do not alter the store.
         */
        override fun putStringSet(key: String, values: Set<String>?) = put(key, values?.let { HashSet(it) })
        override fun putInt(key: String, value: Int) = put(key, value)
        override fun putLong(key: String, value: Long) = put(key, value)
        override fun putFloat(key: String, value: Float) = put(key, value)
        override fun putBoolean(key: String, value: Boolean) = put(key, value)

        override fun remove(key: String): SharedPreferences.Editor = apply { removals.add(key) }

        override fun clear(): SharedPreferences.Editor = apply { clear = true }

        // A null value removes the key.
        private fun put(key: String, value: Any?): SharedPreferences.Editor = apply {
            if (value == null) removals.add(key) else changes[key] = value
        }

        /**
         * Applies the batch in a fixed order: clear, then removals, then puts. A key both removed
         * and put in one batch therefore ends with the put value; for example, remove("a") then
         * putString("a", "x") leaves "x".
         */
        override fun commit(): Boolean {
            val changed: List<String>
            val toNotify: List<SharedPreferences.OnSharedPreferenceChangeListener>
            synchronized(this@EncryptedPreferences) {
                if (clear) values.clear()
                removals.forEach { values.remove(it) }
                values.putAll(changes)
                // Each key appears once, since removals is a set; keys dropped only by clear are
                // not listed.
                changed = (removals + changes.keys).toList()
                // Copied under the lock, so a listener can register or unregister while being
                // notified without disturbing this iteration.
                toNotify = listeners.toList()
                // The file is rewritten from the whole map inside the lock, so two commits on the
                // same store cannot interleave their writes.
                fileUtil.openEncryptedOutputStream(OGFolder.PREFERENCES, name).let { output ->
                    ObjectOutputStream(output).use { it.writeObject(values) }
                }
            }
            // Listeners run after the lock is released, once per changed key and listener.
            changed.forEach { key -> toNotify.forEach { it.onSharedPreferenceChanged(this@EncryptedPreferences, key) } }
            return true
        }

        override fun apply() {
            // Does the same synchronous file write as commit, on the caller's thread.
            commit()
        }
    }

    companion object {
        private val stores = HashMap<String, EncryptedPreferences>()

        /** The encrypted store of that name, kept per files folder of the app. */
        @JvmStatic
        fun get(context: Context, name: String): EncryptedPreferences = synchronized(stores) {
            // getOrPut under the stores lock builds the instance, and so reads its file, only on
            // the first request; two calls for "auth" return the same object.
            stores.getOrPut(context.filesDir.path + "/" + name) {
                // Built with the application context, so the cached instance holds no activity.
                EncryptedPreferences(OGFileUtil(context.applicationContext), name)
            }
        }
    }
}
