/*
 * Stand-in for the document-scanning SDK's capture-button manager (its UI layer is not in the tree):
 * the listener it tells when the capture button's end animation is over.
 */
package com.microblink.fragment.overlay.documentcapture.detectionui.capture;

public class CaptureButtonManager {

    public interface EndAnimationListener {
        void onAnimationEnd();
    }
}
