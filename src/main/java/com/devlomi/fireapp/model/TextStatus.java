/*
 * Immutable text status holding the words and a background color string, which ViewStatusActivity
 * passes to Color.parseColor.
 */
package com.devlomi.fireapp.model;

public class TextStatus {
    private final String text, backgroundColor;

    public TextStatus(String text, String backgroundColor) {
        this.text = text;
        this.backgroundColor = backgroundColor;
    }

    public String getText() { return text; }

    public String getBackgroundColor() { return backgroundColor; }
}
