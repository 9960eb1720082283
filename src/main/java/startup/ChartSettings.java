package startup;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;
import app.keystore.KeyStoreStandIn;

import com.tellato.brahmaved.Locked;
import com.tellato.brahmaved.choice;

import java.security.KeyPairGenerator;
import java.security.KeyStore;

/**
 * The start's delayed step, posted by Welcome. Mode 4 makes sure the registration key pair exists,
 * then opens Locked unless a stored unlock code passes the unlock check (and has not expired), and
 * finishes Welcome.
 */
public final class ChartSettings implements Runnable {

    /** The keystore alias whose public key Locked puts in the registration key. */
    private static final String KEY_ALIAS = "BrahmaVed";

    private final int mode;
    private final Activity activity;
    private final ChartCalculator settings;

    public ChartSettings(int mode, Activity activity, ChartCalculator settings) {
        this.mode = mode;
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void run() {
        if (mode != 4) {
            return;
        }
        createKeyPair();
        Class<?> next = isUnlocked() ? choice.class : Locked.class;
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }

    /** On the first start the key pair under KEY_ALIAS is made in the Android keystore. */
    private static void createKeyPair() {
        // Devices have the keystore; on the JVM (Robolectric) the stand-in answers instead.
        KeyStoreStandIn.install();
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (keyStore.containsAlias(KEY_ALIAS)) {
                return;
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            generator.initialize(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .build());
            generator.generateKeyPair();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored unlock code counts only if the unlock check accepts it and "expirydate" (a Julian
     * day as text, when set) lies ahead.
     */
    private boolean isUnlocked() {
        String code = settings.getString("unlockCode");
        if (code.isEmpty() || !settings.isUnlockCodeValid(code)) {
            return false;
        }
        String expiry = settings.getString("expirydate");
        return expiry.isEmpty() || Double.parseDouble(expiry) > new JulianDate().julianDay;
    }
}
