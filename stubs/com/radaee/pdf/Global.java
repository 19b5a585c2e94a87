/*
 * Stand-in for com.radaee.pdf.Global, the licence holder of the Radaee PDF engine, which cannot be
 * had here. It keeps the three licence fields that Evdator.onCreate sets from the BDB listener.
 */
package com.radaee.pdf;

public class Global {
    /** Licensee company. */
    public static String mCompany;
    /** Licensee e-mail. */
    public static String mEmail;
    /** Licence key. */
    public static String mKey;
}
