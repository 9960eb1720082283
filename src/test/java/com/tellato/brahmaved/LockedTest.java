/*
 * Follows a new user from the launcher to the licence screen, then checks the key it shows and
 * that unlocking refuses wrong codes. The expected key is rebuilt from the same parts: a fixed
 * prefix, the device id from HomeScreens in Base64, a dot, and the public key of the BrahmaVed
 * entry in the Android keystore. The refusal test proves the screen stays put, with a toast but no
 * dialog, no new activity and no finish.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;

import java.security.KeyStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The licence screen's key, and the unlock check that refuses. */
@RunWith(RobolectricTestRunner.class)
public class LockedTest {
    private Locked locked;

    /** Starts the app as the launcher does and follows it to the licence screen. */
    @Before
    public void startToLicenceScreen() {
        // The licence screen is built from the launcher's next started intent, carrying whatever
        // extras the launcher put on it.
        Intent next = shadowOf(HomeScreens.startAsNewUser()).getNextStartedActivity();
        locked = Robolectric.buildActivity(Locked.class, next).setup().get();
    }

    @Test
    public void keyCarriesDeviceIdAndPublicKeyAndIsCopiedAndShared() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        String publicKey = Base64.encodeToString(keyStore.getCertificate("BrahmaVed").getPublicKey().getEncoded(), Base64.NO_WRAP);
        // Base64.DEFAULT ends its output with a line break while the public key uses NO_WRAP, so
        // the expected text has that break just before the dot.
        String key = "1.0.0::BrahmaVed:" + Base64.encodeToString(HomeScreens.DEVICE_ID.getBytes("UTF-8"), Base64.DEFAULT) + "." + publicKey;
        Button keyButton = locked.findViewById(R.id.keyButton);
        assertEquals(key, keyButton.getText().toString());
        // The id is stored for later starts.
        assertEquals(HomeScreens.DEVICE_ID, new app.astro.ChartCalculator(locked).getString("uuid"));

        // One click both copies the key to the clipboard and starts a chooser wrapping an
        // ACTION_SEND that carries the key as text.
        keyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) locked.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent chooser = shadowOf(locked).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(key, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Key copied to clipboard"));
    }

    @Test
    public void wrongOrEmptyUnlockCodeIsRefused() {
        EditText code = locked.findViewById(R.id.enterUnlockCode);
        // An empty code and a well-formed but wrong one must give the same refusal.
        for (String entry : new String[]{"", "1234-ABCD-5678"}) {
            code.setText(entry);
            locked.findViewById(R.id.unlockButton).performClick();
            // Idling runs any work the click posted before the toast, dialogs and started
            // activities are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Unlock Code does not match. Please retry", ShadowToast.getTextOfLatestToast());
            // No disclaimer, no home screen: the licence screen stays.
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(shadowOf(locked).getNextStartedActivity());
            assertFalse(locked.isFinishing());
        }
    }
}
