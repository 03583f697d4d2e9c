/*
 * Stand-in for the printing app com.torrofen.printhand, which these machines lack: its bound
 * service, with only the members IntentAPI calls. A printer is a device it does not rebuild: it
 * keeps the name of the chosen one and takes jobs while one is chosen.
 */
package com.torrofen.printhand;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torrofen.intentapi.IDocument;
import com.torrofen.intentapi.IIntentAPI;
import com.torrofen.intentapi.IJob;
import com.torrofen.intentapi.IPrintCallback;
import com.torrofen.intentapi.IPrinterInfo;
import com.torrofen.intentapi.ISetLicenseCallback;

public class PrintingService extends Service {

	/** The chosen printer's name, null while none is chosen. */
	public String printerName;

	public IPrintCallback printCallback;

	public IDocument document;

	private final IIntentAPI.Stub binder = new IIntentAPI.Stub() {

		public void setPrintCallback(IPrintCallback callback) {
			printCallback = callback;
		}

		public void setDocument(IDocument doc) {
			document = doc;
		}

		public IPrinterInfo getCurrentPrinter() {
			final String name = printerName;
			return new IPrinterInfo.Stub() {
				public String getName() {
					return name;
				}
			};
		}

		public boolean print(IJob job, int copies) {
			return printerName != null;
		}

		/** Stands for the licence server, which always refuses. */
		public void setLicense(String licenseID, ISetLicenseCallback callback) {
			throw new SecurityException("Licence refused: " + licenseID);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
