package com.torrofen.intentapi;

public enum ResultType {
	
    /** Action finished successful. */
    OK,
    /** Action was cancelled. */
    CANCEL,
    /** Default type. */
    EMPTY,
	/** Exception occurred */
	ERROR_EXCEPTION,
	/** Connection to printer using Ethernet did not work. */
	ERROR_ETHERNET,
	/** Connection to printer using Bluetooth did not work. */
	ERROR_BLUETOOTH,
	/** Connection to printer using cloud did not work. */
	ERROR_CLOUD,
	/** Cloud authorization failed */
	ERROR_CLOUD_AUTHORIZATION_FAILED,
	/** Connection to printer using SMB did not work. */
	ERROR_SMB,
	/** Transport error */
	ERROR_TRANSPORT,
	/** driver error */
	ERROR_DRIVER,
	/** Library pack is not installed */
	ERROR_LIBRARY_PACK_NOT_INSTALLED,
	/** Library pack installation error */
	ERROR_LIBRARY_PACK_INSTALLATION,
	/** Internal error */
	ERROR_INTERNAL,
	/** Unauthorized */
	ERROR_UNAUTHORIZED,
	/** Printer is not supported */
	ERROR_PRINTER_UNSUPPORTED,
	/** Printer is off the network or unreachable. */
	ERROR_PRINTER_OFF_NETWORK_UNREACHABLE,
	/** Out of memory, page size is too large. */
	ERROR_OUT_OF_MEMORY_PAGE_SIZE_TOO_LARGE,
	/** Not available in the free version */
	ERROR_FREE_VERSION,
	/** License check failed */
	ERROR_LICENSE_CHECK;
	
	/**
	 * Held once per constant, so setMessage changes the message every user of that constant sees.
	 */
	private String message = "";

	public void setMessage(String message) {
		// A null message is ignored and the previous one kept, so getMessage never returns null.
		if (message != null) {
			this.message = message;
		}
	}
	
	public String getMessage() {
		// OK always reports "OK", whatever message was set.
		switch (this) {
		case OK:
			return "OK";

		default:
			return message;
		}
	}
	
}
