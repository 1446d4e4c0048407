/*
 * Registers a security provider named AndroidKeyStore that offers a key store and an AES key
 * generator, so code asking that provider for keys gets ordinary JDK AES keys. The generator reads
 * the alias from its parameter spec when initialised, makes a 256-bit key and files it in the
 * static map; the key store answers lookups, listings, sizes and deletions from that same map.
 * Generator init must run before generateKey, or the key is filed under a null alias. Nothing here
 * empties the map except engineDeleteEntry.
 */
package com.telvitia.bellerageonline.testing;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Test stand-in for the device's Android Keystore, which Robolectric lacks: an "AndroidKeyStore"
 * provider whose AES keys are plain JDK keys held in memory for the run.
 */
public final class FakeKeyStore extends Provider {

    /**
     * Alias to key, shared by Store and Generator; every access below locks on the map itself, as
     * HashMap is not thread-safe.
     */
    private static final Map<String, SecretKey> KEYS = new HashMap<>();

    private FakeKeyStore() {
        // The name must be AndroidKeyStore so that KeyStore.getInstance and
        // KeyGenerator.getInstance calls naming that provider resolve to this one.
        super("AndroidKeyStore", "1.0", "Test stand-in for the Android Keystore");
        // Provider entries map a service type and algorithm to a class name that the JCA
        // instantiates by reflection, which is why both nested classes are public with no-argument
        // constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static synchronized void install() {
        // Does nothing when any provider of that name is already registered, so calling this from
        // every test's setup adds it once; addProvider places it last in preference order.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new FakeKeyStore());
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { synchronized (KEYS) { return KEYS.get(alias); } }
        @Override public boolean engineContainsAlias(String alias) { synchronized (KEYS) { return KEYS.containsKey(alias); } }
        /**
         * Loading does nothing, because the entries already live in KEYS, so the usual load(null)
         * before use always succeeds.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Keys enter only through Generator; any attempt to import a key or certificate throws.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { synchronized (KEYS) { KEYS.remove(alias); } }
        @Override public Enumeration<String> engineAliases() { synchronized (KEYS) { return Collections.enumeration(KEYS.keySet()); } }
        @Override public int engineSize() { synchronized (KEYS) { return KEYS.size(); } }
        /**
         * Every alias holds a key entry, so this reduces to a containment check.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return engineContainsAlias(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
    }

    /** Makes a 256-bit AES key and keeps it under the spec's alias, as the Keystore does. */
    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException(); }
        // The spec is a KeyGenParameterSpec, read by reflection: a run's other sandboxes load that class again.
        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // getKeystoreAlias is looked up on the spec's runtime class; a spec without that
                // method, or one whose call throws, ends in IllegalStateException.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException(); }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator aes = KeyGenerator.getInstance("AES");
                // The SecureRandom given to engineInit is not kept; the JDK generator picks its
                // own randomness.
                aes.init(256);
                SecretKey key = aes.generateKey();
                // Replaces any key already under the alias; a later getKey for that alias returns
                // this new key.
                synchronized (KEYS) { KEYS.put(alias, key); }
                return key;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
