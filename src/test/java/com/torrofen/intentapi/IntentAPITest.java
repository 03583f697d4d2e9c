package com.torrofen.intentapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.torrofen.printhand.PrintingService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IntentAPITest {

	private Activity activity;

	private PrintingService printer;

	private IntentAPI api;

	/**
	 * Each callback appends one word and a space, so "connected disconnected " proves both calls
	 * came, in that order.
	 */
	private final StringBuilder heard = new StringBuilder();

	private final IServiceCallback callback = new IServiceCallback() {
		public void onServiceConnected() {
			heard.append("connected ");
		}

		public void onServiceDisconnected() {
			heard.append("disconnected ");
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		printer = PrintExample.host(activity);
		api = new IntentAPI(activity);
	}

	private void connect() {
		assertTrue(api.runService(callback));
		// The connection callback waits on the main looper, so binder calls made before this idle
		// would find no connection.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent assertStarted(String action, int requestCode) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(action, started.intent.getAction());
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	@Test
	public void runServiceBindsAndStopServiceUnbinds() {
		connect();
		assertEquals("connected ", heard.toString());
		api.stopService(callback);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("connected disconnected ", heard.toString());
	}

	@Test
	public void isServiceRunningOnlyWhilePrintingServiceIsListed() {
		assertTrue(api.isServiceRunning());
		shadowOf((ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE)).setServices(Collections.emptyList());
		assertFalse(api.isServiceRunning());
	}

	@Test
	public void setCallbackOnlyWhileConnected() throws Exception {
		IPrintCallback printCallback = new IPrintCallback.Stub() {};
		// false before any bind, and false again after stopService, so the callback reaches the
		// service only while connected.
		assertFalse(api.setCallback(printCallback));
		connect();
		assertTrue(api.setCallback(printCallback));
		assertSame(printCallback, printer.printCallback);
		api.stopService(callback);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(api.setCallback(printCallback));
	}

	@Test
	public void printUriStartsPrintObject() {
		Uri uri = Uri.parse("file:///sdcard/report.pdf");
		api.print(uri, "application/pdf", "Report");
		// No connect here: this job only starts an activity, carrying the uri as data, the type
		// and the name as the "description" extra.
		Intent started = assertStarted(IntentAPI.ACTION_PRINT_OBJECT, 123);
		assertEquals(uri, started.getData());
		assertEquals("application/pdf", started.getType());
		assertEquals("Report", started.getStringExtra("description"));
	}

	@Test
	public void printDocumentHandsItOverThenStartsPrintDocument() throws Exception {
		connect();
		IDocument doc = new IDocument.Stub() {};
		api.print(doc);
		assertSame(doc, printer.document);
		// The document is handed to the service before the activity starts, so the printing app
		// can read it once it opens.
		assertStarted(IntentAPI.ACTION_PRINT_DOCUMENT, 1234);
	}

	@Test
	public void currentPrinterIsNullWhileItHasNoName() throws Exception {
		connect();
		assertEquals("Office laser", api.getCurrentPrinter().getName());
		printer.printerName = null;
		// A printer with no name counts as none, so getCurrentPrinter gives null rather than an
		// info whose name is null.
		assertNull(api.getCurrentPrinter());
	}

	@Test
	public void setupCurrentPrinterStartsPrintersSetup() {
		api.setupCurrentPrinter();
		assertStarted(IntentAPI.ACTION_PRINTERS_SETUP, 12345);
	}

	@Test
	public void changePrinterOptionsStartsPrinterSettings() {
		api.changePrinterOptions();
		assertStarted(IntentAPI.ACTION_PRINTER_SETTINGS, 12456);
	}

	@Test
	public void printJobReturnsTheServicesAnswer() throws Exception {
		connect();
		IJob job = new IJob.Stub() {};
		assertTrue(api.print(job, 2));
		printer.printerName = null;
		// The result is the service's own answer, which follows whether a printer name is set.
		assertFalse(api.print(job, 2));
	}

	@Test
	public void setLicenseFailuresArePrintedNotThrown() {
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures System.err, since setLicense reports failures there instead of throwing; the
		// finally restores it so later tests print normally even if a call throws.
		System.setErr(new PrintStream(printed, true));
		try {
			// Called before connecting and with a null callback; the test expects a
			// NullPointerException trace in the captured output, not a thrown exception.
			api.setLicense("LICENSE-1", null);
			connect();
			api.setLicense("LICENSE-1", new ISetLicenseCallback.Stub() {});
		} finally {
			System.setErr(err);
		}
		assertTrue(printed.toString().contains("NullPointerException"));
		assertTrue(printed.toString().contains("SecurityException: Licence refused: LICENSE-1"));
	}
}
