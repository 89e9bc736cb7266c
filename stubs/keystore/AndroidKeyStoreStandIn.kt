// Stand-in for the device's key store (the "AndroidKeyStore" security provider). Robolectric's
// Android has none: this one keeps the secret keys that are generated through it in memory, for
// the life of the process, and hands them to the platform's own ciphers. A device installs its
// key store itself; on the JVM a test calls AndroidKeyStoreStandIn.install() first.
package keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "Stand-in for the device's key store") {

    init {
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", StoreSpi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = StoreSpi()
        })
        putService(object : Service(this, "KeyGenerator", "AES", GeneratorSpi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = GeneratorSpi()
        })
    }

    /** The entries of the key store: alias to key, with the date each was made. */
    class StoreSpi : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = dates[alias]
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
            dates[alias] = Date()
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("Only generated keys are kept")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("Only secret keys are kept")
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
            dates.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Makes an AES key of the size the spec asks for and keeps it under the spec's alias. */
    class GeneratorSpi : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) =
            throw IllegalStateException("A KeyGenParameterSpec naming the alias is required")

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec
                ?: throw IllegalArgumentException("A KeyGenParameterSpec is required")
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("Not initialised")
            val generator = KeyGenerator.getInstance("AES")
            generator.init(if (spec.keySize > 0) spec.keySize else 256)
            val key = generator.generateKey()
            keys[spec.keystoreAlias] = key
            dates[spec.keystoreAlias] = Date()
            return key
        }
    }

    companion object {
        private val keys = ConcurrentHashMap<String, SecretKey>()
        private val dates = ConcurrentHashMap<String, Date>()

        /** Puts the stand-in in place of any earlier "AndroidKeyStore" provider. */
        @JvmStatic
        fun install() {
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(AndroidKeyStoreStandIn())
        }
    }
}
