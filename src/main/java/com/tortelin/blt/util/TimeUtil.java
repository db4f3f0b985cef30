/*
 * Empty utility class with no members.
 */
package com.tortelin.blt.util;

public class TimeUtil {
}
