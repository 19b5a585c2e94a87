package com.evdator.ebook.api;

/**
 * What a declaration (report of a discussion post) says: its title and content.
 */
public final class Declaration {
    private String title = "";
    private String content = "";

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
