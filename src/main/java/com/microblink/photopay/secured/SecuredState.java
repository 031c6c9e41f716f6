package com.microblink.photopay.secured;

/** State of the secured part of a recognition run. */
public interface SecuredState {
}
