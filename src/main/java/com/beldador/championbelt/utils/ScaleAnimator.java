/*
 * Steps a value between two bounds by a fixed amount on each next(), reversing at each bound when
 * cycling and stopping at the first bound it reaches otherwise.
 */
package com.beldador.championbelt.utils;

public class ScaleAnimator {
    boolean bScale = true;
    float iScale = 1f;
    boolean bCycle = true;
    boolean bRun = true;
    float startScale = 1f;
    float endScale = 1f;
    float stepScale = 1f;

    public ScaleAnimator(float __startscale, float __endscale, float __stepscale, boolean __cycle) {
        startScale = __startscale;
        endScale = __endscale;
        stepScale = __stepscale;

        iScale = __startscale;
        bCycle = __cycle;

        // Bounds are kept ascending, and direction starts downward: (2, 1, 0.5, false) gives 1.5,
        // then 1.0, then clamps at 1 and stops.
        if (__startscale > __endscale) {
            bScale = false;
            startScale = __endscale;
            endScale = __startscale;
        } else {
            bScale = true;
        }
    }

    public ScaleAnimator next() {
        if (bRun) {
            if (bScale) {
                iScale = iScale + stepScale;

                // An overshoot is clamped to the bound before the direction flips.
                if (iScale > endScale) {
                    iScale = endScale;
                    bScale = false;
                    if (bCycle == false)
                        bRun = false;
                }
            } else {
                iScale = iScale - stepScale;

                if (iScale < startScale) {
                    iScale = startScale;
                    bScale = true;
                    if (bCycle == false)
                        bRun = false;
                }
            }
        }

        return this;
    }

    public float value() {
        return iScale;
    }

    /**
     * The direction is chosen against the upper bound, running restarts, and the value itself is
     * not clamped.
     */
    public void setValue(float _iscale) {
        if (_iscale > endScale)
            bScale = false;
        else
            bScale = true;

        bRun = true;

        iScale = _iscale;
    }
}
