package com.microblink.recognizers.photopay.croatia;

/** Which Croatian payment slip, and which part of it, was read. */
public enum CroatianSlipId {
    HUB1_RIGHT,
    HUB1_LEFT,
    HUB3_LEFT,
    HUB3_RIGHT
}
