package com.torrofen.intentapi;

interface IJob {
}
