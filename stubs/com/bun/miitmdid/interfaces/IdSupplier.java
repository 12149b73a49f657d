package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's IdSupplier (com.bun.miitmdid is served by no Maven repository):
 * the identifiers the SDK hands to IIdentifierListener.onSupport. Only the members OaidHelper calls.
 */
public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
