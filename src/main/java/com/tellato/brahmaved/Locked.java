/*
 * Shows a lock screen that builds a registration key from this device's id and a public key held
 * in the Android keystore. It lets the user copy and share that key, and it checks an unlock code.
 * onCreate builds the key text once and puts it on keyButton. onClick then either copies and
 * shares that text or passes the typed code to ChartCalculator.isUnlockCodeValid. A valid code
 * only opens a disclaimer, whose confirm button hands control to ConfirmDeleteListener with
 * selector 2.
 */
package com.tellato.brahmaved;

import astro.IdEncoder;
import app.astro.ChartCalculator;

import app.chart.ConfirmDeleteListener;
import app.chart.ViewActionListener;
import app.chart.SwitchListener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class Locked extends AppCompatActivity implements View.OnClickListener {
  public static final int NO_FLAG = 0x0;
  public Button keyButton;
  public ChartCalculator settings;
  public int failCount;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.locked_layout);
    
    ScrollView mainLayout = (ScrollView) findViewById(R.id.locked_layout);
    ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new SwitchListener(4));
    
    //object to hide status and navigation bar
    Window win = getWindow();
    final View root = getWindow().getDecorView();
    
    final WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(win, root);

    controller.hide(7);
    controller.setAppearanceLightStatusBars(true);
    
    failCount=0;
    //---screen lock and hide preferences
    settings = new ChartCalculator((Context) this);
    // Keeps the screen on only when the "screenON" setting is enabled. Otherwise the flag is
    // cleared.
    if (settings.isEnabled("screenON")){
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    else{
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    keyButton = (Button) findViewById(R.id.keyButton);
    
    // device id is stored once, falling back to the Android id
    String deviceId = settings.getString("uuid");
    if (deviceId.isEmpty()) {
      // The Android id read here is saved under "uuid", so later launches reuse the stored value.
      deviceId = Settings.Secure.getString(((Context) settings.context).getContentResolver(), "android_id");
      settings.putString("uuid", deviceId);
    }
    String encodedId;
    try {
      // If IdEncoder throws, the stack trace is printed and an empty id is used, so the key is
      // still built from the public key part.
      encodedId = IdEncoder.encode(deviceId);
    } catch (Exception e) {
      e.printStackTrace();
      encodedId = "";
    }
    String registration;
    try {
      // Loads the Android keystore and takes the public key of the certificate stored under the
      // "BrahmaVed" alias. A listed keystore exception leaves registration null.
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      Key publicKey = keyStore.getCertificate("BrahmaVed").getPublicKey();
      // Joins two Base64 parts with a dot: the encoded id bytes with DEFAULT flags and the key
      // with NO_WRAP. DEFAULT output wraps lines and ends with a newline, while NO_WRAP output has
      // no line breaks.
      registration = Base64.encodeToString(encodedId.getBytes(), Base64.DEFAULT) + "." + Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
    } catch (NoSuchAlgorithmException | KeyStoreException | CertificateException | IOException e) {
      e.printStackTrace();
      registration = null;
    }
    
    // A null registration puts null text on the button, and the copy action below then copies
    // whatever text the button shows.
    keyButton.setText(registration != null ? "1.0.0::BrahmaVed:".concat(registration) : null);
    
    keyButton.setOnClickListener(this);
    ((Button) findViewById(R.id.unlockButton)).setOnClickListener(this);
    
    TextView omCredits;

    omCredits = (TextView)findViewById(R.id.OmCredits);
    omCredits.setOnClickListener(new ViewActionListener(this, 0));
  }
  
  @Override
  public void onClick(View view) {
    // Copies the button's key text to the clipboard and also offers it to any app that accepts
    // plain text through the system chooser.
    if (view.getId()==R.id.keyButton) {
      ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clip = ClipData.newPlainText("Copied Text", keyButton.getText().toString());
      clipboard.setPrimaryClip(clip);
      Toast.makeText(this, "Key copied to clipboard, Now send it to Arun Sample by Pasting on Whatsapp and sending",Toast.LENGTH_SHORT).show();
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.putExtra(Intent.EXTRA_TEXT, keyButton.getText().toString());
      sendIntent.setType("text/plain");
      startActivity(Intent.createChooser(sendIntent, "Send the Key to BrahmaVed on Whatsapp"));
    }
    else
    {
      // Every view other than keyButton that uses this listener is handled as an unlock attempt
      // with the typed code.
      EditText unlockCodeEdit = (EditText)findViewById(R.id.enterUnlockCode);
      //check if value is entered and correct
      if (settings.isUnlockCodeValid(unlockCodeEdit.getText().toString())){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Disclaimer: If unlock code is lost or installed app on a new phone or any other reason, full payment has to be made to get new unlock code. This is to ensure no misuse and save developer right. Hence request to keep the unlock code safe");
        alert.setPositiveButton("I have Read the disclaimer", new ConfirmDeleteListener(2, this));
        alert.show();
      }
      else
      {
        // A rejected code only shows a toast, and the typed text is left in the box for another
        // try.
        Toast.makeText(this, "Unlock Code does not match. Please retry", Toast.LENGTH_LONG).show();
      }
    }
  }
}
