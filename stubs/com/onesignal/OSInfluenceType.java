package com.onesignal;

/** Stand-in for the push SDK's outcome influence type (not served here): a plain type. */
public enum OSInfluenceType {
}
