/*
 * Callbacks fired when the print service binding connects or drops.
 */
package com.torrofen.intentapi;

public interface IServiceCallback {

	public void onServiceConnected();

	public void onServiceDisconnected();

}
