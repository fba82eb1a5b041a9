package com.sensetime.stmobile.model;

/** Stand-in for SenseTime's image holder (SenseME SDK): pixels and size. */
public class STImage {
    public byte[] imageData;
    public int width;
    public int height;
}
