/*
 * Checks the installed Play services package against a minimum version and, for a fixable error,
 * shows a dialog whose button opens the package's store page or its settings. The codes
 * isAvailable returns are ones the dialog method accepts. Two more helpers show an indeterminate
 * updating dialog and wait for the package to be installed.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ProgressBar;

/**
 * Says whether Play services are installed on the device in a version new enough for a client, and
 * helps the user fix it when they are not.
 */
public class ApiAvailability {
	/** The oldest Play services version the clients work with. */
	public static final int MIN_VERSION = 12451000;
	public static final ApiAvailability instance = new ApiAvailability();

	public static ApiAvailability getInstance() {
		return instance;
	}

	/** 0 when Play services are installed in at least minVersion, 1 when they are missing, 2 when too old. */
	public int isAvailable(Context context, int minVersion) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			// A version equal to minVersion counts as new enough; one below it gives 2.
			return info.versionCode < minVersion ? 2 : 0;
		} catch (PackageManager.NameNotFoundException e) {
			return 1;
		}
	}

	/** Whether the user can fix the error: Play services missing (1), out of date (2), disabled (3) or invalid (9). */
	public boolean c(int errorCode) {
		return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
	}

	/**
	 * Shows the dialog whose button starts the fix for the error through the host with the request
	 * code; false when the user cannot fix the error.
	 */
	public boolean a(Activity activity, LifecycleHost host, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
		if (!c(errorCode)) {
			return false;
		}
		// Disabled services (3) can only be turned on from their app settings page; every other
		// fixable code sends the user to the store page.
		Intent fix = errorCode == 3
				? new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.google.android.gms"))
				: new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
		// With a host, the fix starts through it so the result comes back to the host under
		// requestCode; without one, an ActivityLaunchTask starts it from the activity.
		Runnable launch = host != null ? () -> host.startActivityForResult(fix, requestCode) : new ActivityLaunchTask(fix, activity, requestCode);
		// Code 9 falls to the last branch, so its message says "not valid" and its button says
		// "Install".
		String state = errorCode == 1 ? "missing" : errorCode == 2 ? "out of date" : errorCode == 3 ? "disabled" : "not valid";
		Dialog dialog = new AlertDialog.Builder(activity)
				.setMessage("This app needs Google Play services, which are " + state + " on this device.")
				.setPositiveButton(errorCode == 3 ? "Enable" : errorCode == 2 ? "Update" : "Install", (d, which) -> launch.run())
				.create();
		DialogHostFragment.create(dialog, cancelListener).show(activity.getFragmentManager(), "GooglePlayServicesErrorDialog");
		return true;
	}

	/** Shows that Play services are being updated; cancelling the dialog tells the listener. */
	public static Dialog a(Activity activity, DialogInterface.OnCancelListener cancelListener) {
		ProgressBar progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
		progress.setIndeterminate(true);
		Dialog dialog = new AlertDialog.Builder(activity)
				.setView(progress)
				.setMessage("Updating Google Play services\u2026")
				.create();
		DialogHostFragment.create(dialog, cancelListener).show(activity.getFragmentManager(), "GooglePlayServicesUpdatingDialog");
		// The dialog is returned so the caller can dismiss it once the update is done.
		return dialog;
	}

	/** Runs the action once Play services have been installed or updated. */
	public BroadcastReceiver a(Context context, Action onUpdate) {
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context received, Intent intent) {
				Uri data = intent.getData();
				// The receiver hears every added package, so it acts only when the data's
				// scheme-specific part names Play services.
				if (data != null && "com.google.android.gms".equals(data.getSchemeSpecificPart())) {
					onUpdate.execute();
					// Unregistering itself makes the action run at most once; the returned
					// receiver lets a caller unregister it earlier.
					received.unregisterReceiver(this);
				}
			}
		};
		context.registerReceiver(receiver, filter);
		return receiver;
	}
}
