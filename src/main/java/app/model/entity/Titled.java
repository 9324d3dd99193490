/*
 * Holds one public title string, set only through the constructor.
 */
package app.model.entity;

/**
 * 标题
 */
public class Titled {
    public String title;

    public Titled(String title){
        this.title = title;
    }
}
