package com.torrofen.intentapi;

interface IPrintCallback {
}
