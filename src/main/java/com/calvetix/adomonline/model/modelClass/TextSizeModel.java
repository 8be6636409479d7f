/*
 * Immutable value holding a text size name, a font size and a float range bar size. All three are
 * fixed at construction and exposed by getters.
 */
package com.calvetix.adomonline.model.modelClass;

public class TextSizeModel {
    /**
     * fontSize is boxed, so it can be null, and unboxing a null value at a caller throws
     * NullPointerException.
     */
    private final Integer fontSize;
    private final String textSizeName;
    private final float rangeBarSize;

    public TextSizeModel(String textSizeName, Integer fontSize, float rangeBarSize) {
        this.textSizeName = textSizeName;
        this.fontSize = fontSize;
        this.rangeBarSize = rangeBarSize;
    }

    public float getRangeBarSize() {
        return rangeBarSize;
    }

    public String getTextSizeName() {
        return textSizeName;
    }

    public Integer getFontSize() {
        return fontSize;
    }
}
