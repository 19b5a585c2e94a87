/*
 * Stand-in for com.lanbevia.runaengine.data.AVDTTSText of the Runa EPUB engine, which cannot be had
 * here: one sentence the engine hands to text-to-speech, with where it starts and ends in the book.
 */
package com.lanbevia.runaengine.data;

public class AVDTTSText {
    private final String text;
    private final String startCfi;
    private final String endCfi;

    public AVDTTSText(String text, String startCfi, String endCfi) {
        this.text = text;
        this.startCfi = startCfi;
        this.endCfi = endCfi;
    }

    public String getText() {
        return text;
    }

    /** Where the sentence starts ("spine:offset"). */
    public String getStartCfi() {
        return startCfi;
    }

    public String getEndCfi() {
        return endCfi;
    }
}
