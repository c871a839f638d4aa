/*
 * Holds style settings for a native ad template in four text groups (primary, secondary, tertiary
 * and call to action), each with a background drawable, text size, typeface and text color, plus
 * one overall background. Callers fill it through the nested builder and read it back through the
 * getters. The builder writes straight into a single instance, so build returns that same object
 * each time, and later setter calls change a style already returned.
 */
package com.selvotix.tikivideostatus.AdsAdMobNativeRecyclerList.nativetemplates;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {

    /**
     * Fields left unset keep Java defaults: null for drawables and typefaces, 0 for colors and
     * sizes. The getters return those values as they are.
     */
    private ColorDrawable primaryBackground;
    private float primaryTextSize;
    private Typeface primaryTypeface;
    private int primaryTextColor;

    private ColorDrawable secondaryBackground;
    private float secondaryTextSize;
    private Typeface secondaryTypeface;
    private int secondaryTextColor;

    private ColorDrawable tertiaryBackground;
    private float tertiaryTextSize;
    private Typeface tertiaryTypeface;
    private int tertiaryTextColor;

    private ColorDrawable ctaBackground;
    private float ctaTextSize;
    private Typeface ctaTypeface;
    private int ctaTextColor;

    private ColorDrawable backgroundColor;

    public ColorDrawable getBackgroundColor() {
        return backgroundColor;
    }

    public ColorDrawable getSecondaryBackground() {
        return secondaryBackground;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public ColorDrawable getTertiaryBackground() {
        return tertiaryBackground;
    }

    public float getTertiaryTextSize() {
        return tertiaryTextSize;
    }

    public Typeface getTertiaryTypeface() {
        return tertiaryTypeface;
    }

    public int getTertiaryTextColor() {
        return tertiaryTextColor;
    }

    public ColorDrawable getCtaBackground() {
        return ctaBackground;
    }

    public float getCtaTextSize() {
        return ctaTextSize;
    }

    public Typeface getCtaTypeface() {
        return ctaTypeface;
    }

    public int getCtaTextColor() {
        return ctaTextColor;
    }

    public ColorDrawable getPrimaryBackground() {
        return primaryBackground;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    /**
     * Each setter returns the builder so calls chain. For example,
     * setPrimaryTextSize(14f).setCtaTextSize(12f).build() leaves the secondary and tertiary sizes
     * at 0.
     */
    public static class NativeTemplateStyleBuilder {

        /**
         * Created once per builder; every setter writes into it directly.
         */
        private NativeTemplateStyle style = new NativeTemplateStyle();

        public NativeTemplateStyleBuilder setPrimaryTextSize(float primaryTextSize) {
            style.primaryTextSize = primaryTextSize;
            return this;
        }

        public NativeTemplateStyleBuilder setSecondaryTextSize(float secondaryTextSize) {
            style.secondaryTextSize = secondaryTextSize;
            return this;
        }

        public NativeTemplateStyleBuilder setTertiaryTextSize(float tertiaryTextSize) {
            style.tertiaryTextSize = tertiaryTextSize;
            return this;
        }

        public NativeTemplateStyleBuilder setCtaTextSize(float ctaTextSize) {
            style.ctaTextSize = ctaTextSize;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so two build calls give the same object.
         */
        public NativeTemplateStyle build() {
            return style;
        }
    }
}
