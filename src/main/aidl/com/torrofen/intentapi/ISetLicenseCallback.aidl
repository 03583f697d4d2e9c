package com.torrofen.intentapi;

interface ISetLicenseCallback {
}
