package com.veltemex.goodnbib.models;

/**
 * One verse of a chapter: its number and its text.
 */
public class Verse {

    private int verse;
    private String content;

    public Verse(int verse, String content) {
        this.verse = verse;
        this.content = content;
    }

    public int getVerse() {
        return verse;
    }

    public String getContent() {
        return content;
    }
}
