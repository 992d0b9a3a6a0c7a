/*
 * Plain holder for a menu entry: a name plus either an icon or an imageIcon resource id. The
 * constructor chosen decides which of the two is filled, and the other stays 0.
 */
package com.priraren.smartspa.entity;

public class CustomMenuItem {

    private int icon;
    private int imageIcon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public int getImageIcon() {
        return imageIcon;
    }

    public String getName() {
        return name;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setImageIcon(int imageIcon) {
        this.imageIcon = imageIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CustomMenuItem() {
    }

    public CustomMenuItem(int icon, String name) {
        this.setIcon(icon);
        this.name = name;
    }

    /**
     * The boolean only separates this overload from the two-argument one, and its value is never
     * read, so false also sets imageIcon.
     */
    public CustomMenuItem(int imageIcon, String name, boolean isImageIcon) {
        this.setImageIcon(imageIcon);
        this.name = name;
    }

}
