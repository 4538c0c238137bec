package com.sp.sdk.entity;

/** What the game hands to the channel at init. */
public class ConfigParams {
}
