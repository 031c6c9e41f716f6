package com.microblink.recognizers.settings;

import static org.junit.Assert.assertTrue;

import com.microblink.recognizers.photopay.croatia.slip.CroatianSlipRecognizerSettings;

import org.junit.Test;

/**
 * Legacy settings made before any recognizer. A plain JUnit test, so that in its class loader (not
 * Robolectric's, where other scanning tests load the engine first) the settings are the first
 * scanning class to run a native method.
 */
public class LegacySettingsFirstTest {

    @Test
    public void settingsMadeFirstKeepTheirValues() {
        CroatianSlipRecognizerSettings settings = new CroatianSlipRecognizerSettings();
        settings.setReadPayerName(true);
        assertTrue(settings.shouldReadPayerName());
        assertTrue(settings.clone().shouldReadPayerName());
    }
}
