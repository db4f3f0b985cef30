/*
 * Keeps two status codes as strings, so compare them with equals, not ==.
 */
package com.tortelin.blt.network;

public class HttpCode {
    public static final String SUCCESS = "200";
    public static final String EMPTY = "0050";
}
