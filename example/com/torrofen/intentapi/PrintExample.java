/*
 * Example: a calling app uses every job of IntentAPI, under Robolectric, against the stand-in
 * printing app of stubs/. Run it with: mvn -q test -Dtest=PrintExample
 */
package com.torrofen.intentapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.torrofen.printhand.PrintingService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PrintExample {

	/**
	 * The host's part: the stand-in is bound for the LAUNCH intent and listed as a running
	 * service, and a printer is chosen in it.
	 */
	static PrintingService host(Activity activity) {
		PrintingService service = Robolectric.setupService(PrintingService.class);
		Intent intent = new Intent(IntentAPI.ACTION_PRINTER_LAUCNH_SERVICE).setPackage("com.torrofen.printhand");
		ComponentName name = new ComponentName("com.torrofen.printhand", PrintingService.class.getName());
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = name;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		// With a name set, getCurrentPrinter gives "Office laser" and print(IJob, copies) answers
		// true; a null name turns both into no printer.
		service.printerName = "Office laser";
		return service;
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		host(activity);
		IntentAPI api = new IntentAPI(activity);
		IServiceCallback callback = new IServiceCallback() {
			public void onServiceConnected() {
				System.out.println("1. onServiceConnected");
			}

			public void onServiceDisconnected() {
				System.out.println("1. onServiceDisconnected");
			}
		};
		// runService only starts the bind, so the callback's line is printed after the looper is
		// idled below, not before this one.
		System.out.println("1. runService: " + api.runService(callback));
		// Runs the main looper's queued work, which delivers onServiceConnected; the binder-backed
		// jobs below need that connection.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("2. isServiceRunning: " + api.isServiceRunning());
		// true here only because the connection was made above; before runService it would be
		// false.
		System.out.println("3. setCallback: " + api.setCallback(new IPrintCallback.Stub() {}));
		api.print(Uri.parse("file:///sdcard/report.pdf"), "application/pdf", "Monthly report");
		started(activity, "4. print(Uri, type, name)");
		api.print(new IDocument.Stub() {});
		started(activity, "5. print(IDocument)");
		System.out.println("6. getCurrentPrinter: " + api.getCurrentPrinter().getName());
		api.setupCurrentPrinter();
		started(activity, "7. setupCurrentPrinter");
		api.changePrinterOptions();
		started(activity, "8. changePrinterOptions");
		System.out.println("9. print(IJob, 2): " + api.print(new IJob.Stub() {}, 2));
		System.out.println("10. setLicense prints:");
		api.setLicense("LICENSE-1", new ISetLicenseCallback.Stub() {});
		System.out.println("1. stopService");
		api.stopService(callback);
		// Delivers onServiceDisconnected, which is printed only here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void started(Activity activity, String job) {
		// Takes the oldest started-for-result intent not yet read, so each step reports the intent
		// its own call started.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		System.out.println(job + ": starts " + started.intent.toUri(0) + " for request " + started.requestCode);
	}
}
