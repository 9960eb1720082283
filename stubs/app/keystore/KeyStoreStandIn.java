// Stand-in for Android's device keystore ("AndroidKeyStore"), which Robolectric lacks; written for this project.
package app.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import android.security.keystore.KeyGenParameterSpec;

/**
 * STAND-IN, not the device keystore. Android devices provide the "AndroidKeyStore" JCA provider;
 * Robolectric has none. This small provider answers to that name with a KeyStore and an RSA
 * KeyPairGenerator backed by an in-memory store (per process), so the start and the licence
 * screen can create and read their key pair on the JVM. install() registers it only when no
 * provider of that name exists, so on a device the real keystore stays in use.
 */
public final class KeyStoreStandIn extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** Entries by alias: the key pair and the time it was made. */
    static final Map<String, Object[]> ENTRIES = Collections.synchronizedMap(new LinkedHashMap<String, Object[]>());

    public KeyStoreStandIn() {
        super(NAME, "1.0", "In-memory stand-in for the Android keystore (tests and JVM runs)");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.Rsa.class.getName());
    }

    /** Registers the stand-in unless a provider named "AndroidKeyStore" is already there. */
    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new KeyStoreStandIn());
        }
    }

    /** A certificate that only carries the public key of an entry (no X.509 encoding). */
    static final class KeyCertificate extends Certificate {
        final PublicKey publicKey;

        KeyCertificate(PublicKey publicKey) {
            super("StandIn");
            this.publicKey = publicKey;
        }

        @Override
        public byte[] getEncoded() {
            // Gives the public key's encoding, not the DER certificate that a device X.509
            // certificate returns.
            return publicKey.getEncoded();
        }

        /**
         * Accepts any key without checking a signature, unlike an X.509 certificate, which throws
         * for a key that did not sign it.
         */
        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "StandIn certificate of " + publicKey.getAlgorithm() + " key";
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }
    }

    /** The KeyStore view of the in-memory entries; load and store read and write nothing. */
    public static final class Store extends KeyStoreSpi {

        private static KeyPair pair(String alias) {
            Object[] entry = ENTRIES.get(alias);
            return entry == null ? null : (KeyPair) entry[0];
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = pair(alias);
            return pair == null ? null : pair.getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[]{certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = pair(alias);
            return pair == null ? null : new KeyCertificate(pair.getPublic());
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Object[] entry = ENTRIES.get(alias);
            return entry == null ? null : (Date) entry[1];
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Only private keys are kept (a SecretKey fails the cast), while the device keystore
            // also imports secret keys.
            ENTRIES.put(alias, new Object[]{new KeyPair(chain[0].getPublicKey(), (PrivateKey) key), new Date()});
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("encoded keys are not kept by the stand-in");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("certificate entries are not kept by the stand-in");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Object[]> entry : ENTRIES.entrySet()) {
                if (((KeyPair) entry.getValue()[0]).getPublic().equals(cert.getPublicKey())) {
                    return entry.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /**
     * Makes a key pair with the JVM's generator and keeps it under the alias of the
     * KeyGenParameterSpec it was initialized with.
     */
    public abstract static class Generator extends KeyPairGeneratorSpi {
        private final String algorithm;
        private final int defaultSize;
        private String alias;
        private int keySize;

        Generator(String algorithm, int defaultSize) {
            this.algorithm = algorithm;
            this.defaultSize = defaultSize;
            this.keySize = defaultSize;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            this.keySize = keysize;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed");
            }
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            // Only alias and size are read; purposes, digests and paddings are not enforced, and
            // the private key stays exportable, unlike device keys, whose getEncoded gives null.
            this.alias = spec.getKeystoreAlias();
            this.keySize = spec.getKeySize() > 0 ? spec.getKeySize() : defaultSize;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (alias == null) {
                throw new IllegalStateException("not initialized with a KeyGenParameterSpec");
            }
            try {
                KeyPairGenerator generator = null;
                // The JVM's own generator (not this provider's) makes the pair.
                for (Provider provider : Security.getProviders("KeyPairGenerator." + algorithm)) {
                    if (!NAME.equals(provider.getName())) {
                        generator = KeyPairGenerator.getInstance(algorithm, provider);
                        break;
                    }
                }
                if (generator == null) {
                    throw new NoSuchAlgorithmException(algorithm);
                }
                generator.initialize(keySize);
                KeyPair pair = generator.generateKeyPair();
                ENTRIES.put(alias, new Object[]{pair, new Date()});
                return pair;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        public static final class Rsa extends Generator {
            public Rsa() {
                super("RSA", 2048);
            }
        }
    }
}
