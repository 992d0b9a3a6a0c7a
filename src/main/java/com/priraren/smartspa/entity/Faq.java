package com.priraren.smartspa.entity;

/**
 * One question of the FAQ screen and its answer.
 */
public class Faq {

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
