package com.torrofen.intentapi;

interface IPrinterInfo {
	String getName();
}
