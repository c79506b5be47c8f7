/*
 * Serializable value object for one Buddha entry, pairing a display name with two Android resource
 * ids; GetDataBuddha fills it through the no-argument constructor and setters.
 */
package com.telvitix.app.viengchuaonline.model;

import java.io.Serializable;

public class Buddha implements Serializable {
    private String nameBuddha;
    /**
     * Drawable resource id resolved from the data file, or 0 when the name matched no resource.
     */
    private int imageBuddha;
    private int musicBuddha;

    public String getNameBuddha() {
        return nameBuddha;
    }

    public void setNameBuddha(String nameBuddha) {
        this.nameBuddha = nameBuddha;
    }

    public int getImageBuddha() {
        return imageBuddha;
    }

    public void setImageBuddha(int imageBuddha) {
        this.imageBuddha = imageBuddha;
    }

    public int getMusicBuddha() {
        return musicBuddha;
    }

    public void setMusicBuddha(int musicBuddha) {
        this.musicBuddha = musicBuddha;
    }

    public Buddha() {

    }

    public Buddha(String nameBuddha, int imageBuddha, int musicBuddha) {
        this.nameBuddha = nameBuddha;
        this.imageBuddha = imageBuddha;
        this.musicBuddha = musicBuddha;
    }
}
