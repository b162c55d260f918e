package com.devlomi.fireapp.model;

/** The words of a text status and its background colour ("#RRGGBB"). */
public class TextStatus {
    private final String text, backgroundColor;

    public TextStatus(String text, String backgroundColor) {
        this.text = text;
        this.backgroundColor = backgroundColor;
    }

    public String getText() { return text; }

    public String getBackgroundColor() { return backgroundColor; }
}
