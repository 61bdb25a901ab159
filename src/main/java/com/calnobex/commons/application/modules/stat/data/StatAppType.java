/*
 * Fixed set of app types whose constant names are sent as-is in reports.
 */
package com.calnobex.commons.application.modules.stat.data;

public enum StatAppType {
    RT, LA, SG, WA, BB
}
