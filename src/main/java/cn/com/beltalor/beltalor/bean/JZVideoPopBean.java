/*
 * One mutable row of the player's speed or clarity popup: title and content are its text, speed is
 * the playback rate the row stands for, and checked marks the chosen row.
 */
package cn.com.beltalor.beltalor.bean;

/**
 * One row of the player's speed or clarity popup.
 */
public class JZVideoPopBean {
    public String title;
    public String content;
    /**
     * Primitive float, so an unset speed reads as 0.0f rather than null.
     */
    public float speed;
    public boolean checked;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
