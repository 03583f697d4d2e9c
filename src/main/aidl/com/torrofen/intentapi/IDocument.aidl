package com.torrofen.intentapi;

interface IDocument {
}
