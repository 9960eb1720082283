/*
 * Lets the user choose a Google account and run Drive transfers through DriveBackupTask. onCreate
 * shows the network status and reads the saved account name. If there is none, it opens the system
 * account picker with request code 0; onActivityResult then saves the chosen name and rebuilds the
 * PanchangaCalendar helper with an OAuth2 credential for that account. Each button click checks
 * the network, looks up the account, and starts a DriveBackupTask in mode 0, 1 or 6. The
 * preferences, accountName and driveHelper fields are shared between these callbacks.
 */
package com.tellato.brahmaved;

import app.astro.ChartCalculator;

import app.chart.DriveBackupTask;
import app.chart.PanchangaCalendar;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.accounts.GoogleAccountManager;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.Collections;

public class Upload2GoogleDrive extends AppCompatActivity implements View.OnClickListener
{
    public ChartCalculator preferences;
    public String accountName;
    public PanchangaCalendar driveHelper ;

    @Override
    public final void onDestroy()
    {
        // onCreate always adds window flag 128. On teardown the flag is set or cleared again to
        // match the saved "screenON" setting.
        if (this.preferences.isEnabled("screenON"))
            getWindow().addFlags(128);
        else
            getWindow().clearFlags(128);

        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(128);
        setContentView(2131493020);
        findViewById(2131297935).setOnClickListener(this);
        findViewById(2131297936).setOnClickListener(this);
        findViewById(2131296757).setOnClickListener(this);
        TextView statusView = (TextView)findViewById(2131297015);
        statusView.setText("Offline");
        // The label stays "Offline" unless an active network exists and reports connected. A null
        // NetworkInfo means there is no active network.
        NetworkInfo networkInfo = ((ConnectivityManager)getSystemService("connectivity")).getActiveNetworkInfo();
        if ((networkInfo != null) && (networkInfo.isConnected()))
            statusView.setText("Online");
        this.preferences = new ChartCalculator(this);
        this.accountName = this.preferences.getString("GoogleAccountName");
        // A null name and an empty name are both treated as having no account.
        // startActivityForResult returns at once, so the rest of onCreate still runs with that
        // name; the result arrives later in onActivityResult.
        if ((this.accountName == null) || (this.accountName.isEmpty()))
        {
            // The "com.google" type limits the picker to Google accounts. Request code 0 sends the
            // choice to the code-0 branches of onActivityResult.
            Intent chooseAccountIntent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
            Log.d("BrahmaVed", "Requesting permission");
            startActivityForResult(chooseAccountIntent, 0);
        }
        ((TextView)findViewById(2131296783)).setText(this.accountName);
        this.driveHelper = new PanchangaCalendar(this, this.accountName);
        GoogleAccountManager accountManager = new GoogleAccountManager(this);
        try
        {
            // The returned account is not used here. If anything in this block throws
            // NullPointerException, only the toast below runs, and driveHelper.settings keeps
            // whatever it held before.
            accountManager.getAccountByName(this.accountName);
            Log.d("BrahmaVed", "Getting mcredential");
            // The credential asks only for the drive.file scope. That scope covers files the app
            // itself creates or opens, not the whole Drive.
            this.driveHelper.settings = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
            Log.d("BrahmaVed", String.valueOf(this.driveHelper.settings));
            ((GoogleAccountCredential)this.driveHelper.settings).setSelectedAccountName(this.accountName);
            return;
        }
        catch (NullPointerException e)
        {
            Toast.makeText(this, "You dont have an gmail account or your email ID could not be retrieved. So cannot upload or download. Please configure gmail account on the phone and retry", 1).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 2, result 0 only shows a toast. Any other result except -1 reopens the
        // picker under code 0 and reports an error. Code 2 with result -1 matches no branch and
        // does nothing.
        if ((requestCode == 2) && (resultCode == 0))
            Toast.makeText(this, "Without Permission, cannot use Google Drive Sync. So please provide the permission", 1).show();
        else if ((requestCode == 2) && (resultCode != -1))
        {
            Intent chooseAccountIntent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
            Log.d("BrahmaVed", "Requesting permission");
            startActivityForResult(chooseAccountIntent, 0);
            Toast.makeText(this, "Something went wrong, please try again later", 1).show();
        }
        else if ((requestCode == 0) && (resultCode == -1))
        {
            // The chosen name is saved, so later launches skip the picker. The helper is rebuilt
            // for the new name, with a credential bound to it as onCreate makes.
            this.accountName = data.getStringExtra("authAccount");
            this.preferences.putString("GoogleAccountName", this.accountName);
            ((TextView)findViewById(2131296783)).setText(this.accountName);
            this.driveHelper = new PanchangaCalendar(this, this.accountName);
            this.driveHelper.settings = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
            ((GoogleAccountCredential)this.driveHelper.settings).setSelectedAccountName(this.accountName);
        }
        else if (requestCode == 0)
        {
            // The picker was cancelled or failed. Nothing is saved, and accountName keeps its
            // earlier value.
            Log.d("BrahmaVed", "Account Information could not be retrieved resultCode = " + resultCode);
        }
        else if ((requestCode == 10) && (resultCode == -1))
        {
            // Request code 10 with result -1 asks the credential for a token again, off the main
            // thread, since the call blocks. Failures are only printed.
            Log.d("BrahmaVed", "Generating Token again");
            new Thread(() -> {
                try
                {
                    ((GoogleAccountCredential)this.driveHelper.settings).getToken();
                }
                catch (IOException | GoogleAuthException e)
                {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    @Override
    public void onClick(View view)
    {
        // Connectivity is checked again on every click, because it may have changed since
        // onCreate. Without a connected network the click stops here with a toast.
        NetworkInfo networkInfo = ((ConnectivityManager)getSystemService("connectivity")).getActiveNetworkInfo();
        boolean connected = false;
        if (networkInfo != null)
        {
            if (networkInfo.isConnected())
                connected = true;
        }
        if (connected != true)
        {
            Toast.makeText(this, "Internet is required for the operation, please connect to Wifi or Mobile Data and try again", 1).show();
            return;
        }
        ((TextView)findViewById(2131297015)).setText("Online");
        GoogleAccountManager accountManager = new GoogleAccountManager(this);
        Account account;
        try
        {
            // getAccountByName returns null when no device account has the saved name. In that
            // case the switch below starts no task and shows no message.
            account = accountManager.getAccountByName(this.accountName);
        }
        catch (NullPointerException e)
        {
            Toast.makeText(this, "You dont have an gmail account or your email ID could not be retrieved. So cannot upload or download. Please configure gmail account on the phone and retry", 1).show();
            return;
        }
        // Each of the three buttons registered in onCreate starts a DriveBackupTask with its own
        // mode value: 1, 0 and 6 in the order below. The task runs for the looked-up account
        // through the shared driveHelper.
        switch (view.getId())
        {
            case 2131296757:
                if (account != null)
                    new DriveBackupTask(driveHelper, 1).execute(account);
                break;
            case 2131297935:
                if (account != null)
                    new DriveBackupTask(driveHelper, 0).execute(account);
                break;
            case 2131297936:
                if (account != null)
                    new DriveBackupTask(driveHelper, 6).execute(account);
                break;
            default:
                break;
        }
    }
}
