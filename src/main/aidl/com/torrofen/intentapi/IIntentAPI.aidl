package com.torrofen.intentapi;

import com.torrofen.intentapi.IDocument;
import com.torrofen.intentapi.IJob;
import com.torrofen.intentapi.IPrintCallback;
import com.torrofen.intentapi.IPrinterInfo;
import com.torrofen.intentapi.ISetLicenseCallback;

interface IIntentAPI {
	void setPrintCallback(IPrintCallback callback);
	void setDocument(IDocument document);
	IPrinterInfo getCurrentPrinter();
	boolean print(IJob job, int copies);
	void setLicense(String licenseID, ISetLicenseCallback callback);
}
