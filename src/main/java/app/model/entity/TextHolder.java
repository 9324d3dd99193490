/*
 * Holds one public text string; the constructor replaces its empty default.
 */
package app.model.entity;

/**
 * 封装文本信息
 */
public class TextHolder {
    public String text = "";

    public TextHolder(String text){
        this.text = text;
    }
}
