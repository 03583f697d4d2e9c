/*
 * Wraps a host Activity to drive an external print package in two ways: intents started for a
 * result (print a URI, print a document, set up a printer, change printer options) and a bound
 * remote service reached through mService. runService binds, and the connection object fills
 * mService and forwards connect and disconnect events to the caller's callback. Calls that go
 * through the service need that connection to have arrived first.
 */
package com.torrofen.intentapi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;

public class IntentAPI {
	
		public static final String ACTION_PRINT_OBJECT
		= "com.torrofen.printhand.action.printobject";
		
		public static final String ACTION_PRINT_DOCUMENT
		= "com.torrofen.printhand.action.printdocument";
		
		public static final String ACTION_PRINTERS_SETUP
		= "com.torrofen.printhand.action.printersetup";
		
		public static final String ACTION_PRINTER_SETTINGS
		= "com.torrofen.printhand.action.printersettings";
		
		public static final String ACTION_PRINTER_LAUCNH_SERVICE
		= "com.torrofen.printhand.LAUNCH";
		
		/**
		 * These request codes go to startActivityForResult, so each launched screen's outcome
		 * returns to the activity's onActivityResult tagged with its code.
		 */
		private static final int REQUEST_CODE_PRINT_OBJECT = 123;
	
		private static final int REQUEST_CODE_PRINT_DOCUMENT = 1234;
		
		private static final int REQUEST_CODE_PRINTERS_SETUP = 12345;
	
		private static final int REQUEST_CODE_PRINTER_SETTINGS = 12456;
		
		/**
		 * Used for binding, system service lookup and launching intents, so launched screens
		 * report their results back to this activity.
		 */
		protected Activity mActivity; 
	
		public IntentAPI(Activity activity) {
			mActivity = activity;
		}
		
		/**
		 * Null until onServiceConnected and again after onServiceDisconnected; setCallback checks
		 * it, the other service calls assume it is set.
		 */
		private IIntentAPI mService = null;
		
		private IServiceCallback serviceCallback;
		
		private ServiceConnection mConnection = new ServiceConnection() {
		
			public void onServiceConnected(ComponentName className, IBinder service) {
				// Turns the raw binder into an IIntentAPI proxy before the caller is notified, so
				// calls made from the callback already see it.
				mService = IIntentAPI.Stub.asInterface(service);	
				if (serviceCallback != null) {
					serviceCallback.onServiceConnected();
				}
			}
		
			public void onServiceDisconnected(ComponentName className) {
				mService = null;
				if (serviceCallback != null) {
					serviceCallback.onServiceDisconnected();
				}
			}
		
		};
		
		/**
		 * The callback is stored before binding so that the connection event can find it. The
		 * return value is bindService's result; mService is only set later, when the connection
		 * arrives.
		 */
		public boolean runService(IServiceCallback callback) {
			serviceCallback = callback;
			return mActivity.bindService(new Intent(ACTION_PRINTER_LAUCNH_SERVICE).setPackage("com.torrofen.printhand"), mConnection, Context.BIND_AUTO_CREATE);
		}
		
		public void stopService(IServiceCallback serviceCallback) {
			mActivity.unbindService(mConnection);
		}
		
		public boolean isServiceRunning() {
			ActivityManager manager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE); 
		    // Integer.MAX_VALUE leaves the returned list uncapped, so a matching entry is not cut
		    // off.
		    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		        if ("com.torrofen.printhand.PrintingService".equals(service.service.getClassName())) {
		            return true;
		        }
		    }
		    return false;
		}
		
		/**
		 * Returns false without registering anything when the service is not connected.
		 */
		public boolean setCallback(IPrintCallback printCallback) throws RemoteException {
			if (mService != null) {
				mService.setPrintCallback(printCallback);
				return true;
			}
			return false;
		}
		
		public void print(Uri uri, String type, String name) {
			Intent intent = new Intent();
			intent.setAction(ACTION_PRINT_OBJECT);
			intent.setDataAndType(uri, type);
			// The caller's name travels as the "description" extra alongside the data URI and MIME
			// type.
			intent.putExtra("description", name);
			mActivity.startActivityForResult(intent, REQUEST_CODE_PRINT_OBJECT);
		}
		
		public void print(IDocument doc) throws RemoteException {
			Intent intent = new Intent();
			intent.setAction(ACTION_PRINT_DOCUMENT);
			// The document is handed to the service before the print screen starts, so it is
			// already there when that screen opens; this needs a live connection.
			mService.setDocument(doc);
			mActivity.startActivityForResult(intent, REQUEST_CODE_PRINT_DOCUMENT);
		}
		
		public IPrinterInfo getCurrentPrinter() throws RemoteException {
			IPrinterInfo info = mService.getCurrentPrinter();
			// A printer info whose name is null counts as no current printer and is returned as
			// null.
			if (info.getName() == null) {
				return null;
			}
			return info;
		}
		
		public void setupCurrentPrinter() {
			Intent intent = new Intent();
			intent.setAction(ACTION_PRINTERS_SETUP);
			mActivity.startActivityForResult(intent, REQUEST_CODE_PRINTERS_SETUP);
		}
		
		public void changePrinterOptions() {
			Intent intent = new Intent();
			intent.setAction(ACTION_PRINTER_SETTINGS);
			mActivity.startActivityForResult(intent, REQUEST_CODE_PRINTER_SETTINGS);
		}
		
		
		public boolean print(IJob job, int copies) throws RemoteException {
			// The service's boolean result is passed back unchanged, and copies is forwarded as
			// given.
			return mService.print(job, copies);
		}
		
		public void setLicense(String licenseID,ISetLicenseCallback callback) {
			// Any exception, including one raised because mService is still null, is only printed,
			// so the caller gets no sign of failure.
			try {
				mService.setLicense(licenseID,callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
}
