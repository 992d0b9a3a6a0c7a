package com.priraren.smartspa.entity;

/**
 * One message of the chat with the professional; isPro tells the professional's messages from
 * the customer's.
 */
public class ChatMessage {

    private final String author;
    private final String text;
    private final String time;
    private final boolean isPro;

    public ChatMessage(String author, String text, String time, boolean isPro) {
        this.author = author;
        this.text = text;
        this.time = time;
        this.isPro = isPro;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public boolean isPro() {
        return isPro;
    }
}
