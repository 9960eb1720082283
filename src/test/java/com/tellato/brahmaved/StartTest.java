/*
 * Checks the launcher's timing and what it leaves behind. Welcome shows its message and starts
 * Locked only after 2 s. By then an RSA key pair under the alias "BrahmaVed" exists in the Android
 * key store. A stored unlock code does not change the next start, which still goes to Locked. The
 * main looper's clock is advanced by hand to step through the delay.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.astro.ChartCalculator;

import java.security.KeyStore;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher shows the splash, and after 2 s opens the licence screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashThenLicenceScreenWithItsKeyPair() throws Exception {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        assertEquals(welcome.getString(R.string.welcome_message),
                ((TextView) welcome.findViewById(R.id.welcomeText)).getText().toString());
        // Nothing happens before the 2 s have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // peekNextStartedActivity does not remove the intent, so the check at 2 s still sees the
        // first start.
        assertEquals(null, shadowOf(welcome).peekNextStartedActivity());

        // The extra 100 ms brings the total to 2000 ms, the moment the start fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Locked.class.getName(), next.getComponent().getClassName());
        // Welcome finishes itself after starting Locked.
        assertTrue(welcome.isFinishing());

        // The first start made the key pair whose public key the registration key carries.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // KeyStore requires load() before use; the Android key store takes null as its load
        // parameter.
        keyStore.load(null);
        assertTrue(keyStore.containsAlias("BrahmaVed"));
        // The certificate under the alias carries the public key, and its algorithm name is
        // checked as "RSA".
        assertEquals("RSA", keyStore.getCertificate("BrahmaVed").getPublicKey().getAlgorithm());

        // A stored unlock code does not pass the unlock check either: the next start is locked too.
        new ChartCalculator((Context) welcome).putString("unlockCode", "1234-ABCD-5678");
        Welcome again = Robolectric.buildActivity(Welcome.class).setup().get();
        // 2 s is enough on its own here, because the clock runs on from the earlier idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Locked.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
