/*
 * Checks that credentials saved through CommunityPrefs come back through SessionPreferences and
 * the encrypted auth preferences while the token and email appear in no stored file, and that the
 * endpoint comes from the appPrefs setting once it is written.
 */
package prefs

import java.io.File
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The signed-in account is kept encrypted, and read back as the managers read it.
 */
@RunWith(RobolectricTestRunner::class)
class EncryptedPreferencesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Installed before each test so the encrypted preferences have a key store to use.
     */
    @Before
    fun installKeyStore() = AndroidKeyStoreStandIn.install()

    @Test
    fun credentialsAreReadBackButNotStoredInPlainText() {
        CommunityPrefs().saveCredentials("dee@example.com", "secret-1", "token-123", "u9")

        assertEquals("u9", SessionPreferences(app).userId)
        assertEquals("token-123", CommunityPrefs().getEncryptedPreferences("auth").getString("token", null))
        // ISO-8859-1 maps every byte to one character, so plain-text search works on encrypted
        // bytes; exactly one file is expected.
        val stored = File(app.filesDir, "preferences").walk().filter { it.isFile }.map { String(it.readBytes(), Charsets.ISO_8859_1) }.toList()
        assertEquals(1, stored.size)
        assertFalse(stored.single().contains("token-123") || stored.single().contains("dee@example.com"))
    }

    @Test
    fun endpointIsTheStoredSettingElseNoAddressTheCodeNames() {
        val prefs = SessionPreferences(app)
        // Before the setting is written, the endpoint is not one of the test addresses.
        assertFalse(prefs.currentEndpoint().contains("example"))
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", "http://127.0.0.1:4567").commit()
        assertEquals("http://127.0.0.1:4567", prefs.currentEndpoint())
    }
}
