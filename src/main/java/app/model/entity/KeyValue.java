/*
 * Pairs two public strings; the constructor replaces both empty-string defaults with its
 * arguments.
 */
package app.model.entity;

public class KeyValue {
    public String key = "";
    public String value = "";

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
