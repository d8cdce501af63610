package com.onesignal.influence.domain;

/** Stand-in for the push SDK's influence channel (not served here): a plain type. */
public enum OSInfluenceChannel {
}
