package com.microblink.geometry;

/** Four points outlining a detected document. */
public final class Quadrilateral {
}
