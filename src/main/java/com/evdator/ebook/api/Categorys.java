/*
 * Pairs two CategoryType groups, one for audio and one for ebook; both are created empty up front,
 * so the getters return non-null values unless a setter is given null.
 */
package com.evdator.ebook.api;

public final class Categorys {
    private CategoryType audio = new CategoryType();

    private CategoryType ebook = new CategoryType();

    public final CategoryType getAudio() {
        return this.audio;
    }

    public final CategoryType getEbook() {
        return this.ebook;
    }

    public final void setAudio(CategoryType audio) {
        this.audio = audio;
    }

    public final void setEbook(CategoryType ebook) {
        this.ebook = ebook;
    }
}
