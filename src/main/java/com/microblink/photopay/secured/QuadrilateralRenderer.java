package com.microblink.photopay.secured;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.geometry.Quadrilateral;

/**
 * Draws a detected quadrilateral onto a canvas. getPaint may return null, so callers must check it
 * before use.
 */
public interface QuadrilateralRenderer {

    /**
     * Returns paint object which is used to draw the quadrilateral
     *
     * @return paint object which is used to draw the quadrilateral
     */
    @Nullable
    Paint getPaint();

    /**
     * Draws quadrilateral to canvas
     *
     * @param quadrilateral quadrilateral to be drawn
     * @param canvas        canvas on which quadrilateral is drawn
     */
    void draw(@NonNull Quadrilateral quadrilateral, @NonNull Canvas canvas);
}
