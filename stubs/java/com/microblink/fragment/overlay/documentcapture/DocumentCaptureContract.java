/*
 * Stand-in for the document-scanning SDK's document-capture overlay contract (its UI layer is not in
 * the tree): the listener the overlay tells when its UI update has finished.
 */
package com.microblink.fragment.overlay.documentcapture;

public interface DocumentCaptureContract {

    interface UiUpdateListener {
        void onUiUpdateFinished();
    }
}
