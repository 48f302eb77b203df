/*
 * Decides from a Realtime Database snapshot whether to show the update dialog in MainActivity.
 * onDataChange reads the update texts, URL, popupMessage, onlineVersionCode and donation as
 * strings, then compares the online code with the installed version code. It calls
 * showUpdateDialog when the online version is newer or either flag equals "1". The dialog receives
 * a callback that navigates to the donate screen through the activity's navController. Any
 * exception, such as a non-numeric onlineVersionCode, ends the check silently, and cancellation is
 * ignored.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.navigation.NavController;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.quamenex.ldshymns.R;
import com.quamenex.ldshymns.ui.MainActivity;

import app.ui.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateCheckListener implements ValueEventListener {
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        int versionCode;
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        try {
            DataSnapshot updateTextChild = dataSnapshot.child("updateText");
            String updateText = String.valueOf(updateTextChild.getValue());
            DataSnapshot updateUrlChild = dataSnapshot.child("updateUrl");
            String updateUrl = String.valueOf(updateUrlChild.getValue());
            DataSnapshot cancelTextChild = dataSnapshot.child("cancelText");
            String cancelText = String.valueOf(cancelTextChild.getValue());
            DataSnapshot acceptTextChild = dataSnapshot.child("acceptText");
            String acceptText = String.valueOf(acceptTextChild.getValue());
            DataSnapshot popupMessageChild = dataSnapshot.child("popupMessage");
            String popupMessage = String.valueOf(popupMessageChild.getValue());
            DataSnapshot onlineVersionCodeChild = dataSnapshot.child("onlineVersionCode");
            String onlineVersionCode = String.valueOf(onlineVersionCodeChild.getValue());
            DataSnapshot donationChild = dataSnapshot.child("donation");
            final String donation = String.valueOf(donationChild.getValue());
            Context applicationContext = this.activity.getApplicationContext();
            PackageManager packageManager = applicationContext.getPackageManager();
            Context packageContext = this.activity.getApplicationContext();
            // Looks up the app's own package. The checked NameNotFoundException is swallowed by
            // the catch below like any other failure.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            // getLongVersionCode exists only from API 28, so older releases read the deprecated
            // int field. The long code is narrowed to int for the comparison.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = (int) packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
            // Show the dialog for a newer online version, a forced popup or a donation request
            if (Integer.parseInt(onlineVersionCode) > versionCode || Intrinsics.areEqual(popupMessage, "1") || Intrinsics.areEqual(donation, "1")) {
                // The callback only navigates to DFragmentDonate. When it runs is decided inside
                // showUpdateDialog.
                UiExtensionsKt.showUpdateDialog(this.activity, new Function0() {
                    @Override
                    public Object invoke() {
                        NavController navController = UpdateCheckListener.this.activity.navController;
                        // navController is a late-initialised activity property, so this throws if
                        // it is still unset. The catch below covers that exception only if
                        // showUpdateDialog runs the callback before returning.
                        if (navController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        navController.navigate(R.id.DFragmentDonate, null, null, null);
                        return Unit.INSTANCE;
                    }
                }, donation, acceptText, cancelText, updateText, updateUrl);
            }
        } catch (Exception e) {
        }
    }
}
