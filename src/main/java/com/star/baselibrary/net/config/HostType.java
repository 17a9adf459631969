package com.star.baselibrary.net.config;

/**
 * The servers the app talks to; ApiConfig gives the address of each.
 */
public enum HostType {
    MAIN_HOST
}
