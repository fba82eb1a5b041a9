package com.luck.picture.lib.config;

/** Stand-in for the PictureSelector fork's selection modes. */
public final class PictureConfig {
    /** One item, picked with a tap. */
    public static final int SINGLE = 1;
}
