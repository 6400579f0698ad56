/*
 * Plain stand-in for the maker's remote configuration, which no registry here serves and which
 * needs the maker's server: getTenseCity() answers false unless a test sets tenseCity.
 */
package com.bafenyi.zh.bafenyilib.config;

public class BFYConfig {

    public static boolean tenseCity;

    public static boolean getTenseCity() {
        return tenseCity;
    }
}
