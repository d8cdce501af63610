package com.onesignal.shortcutbadger.impl;

/** Stand-in for the push SDK's Sony launcher badger (not served here): a plain type. */
public class SonyHomeBadger {
}
