package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's IIdentifierListener (com.bun.miitmdid is served by no Maven
 * repository): the callback that receives the identifiers.
 */
public interface IIdentifierListener {

    void onSupport(IdSupplier idSupplier);
}
