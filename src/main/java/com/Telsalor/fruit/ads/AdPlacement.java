package com.Telsalor.fruit.ads;

/** Where on a screen an ad stands. */
public enum AdPlacement {
    CONTENT
}
