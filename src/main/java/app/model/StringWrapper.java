/*
 * Defines a type whose only constructor takes a String and keeps no state.
 */
package app.model;

public class StringWrapper {
    public StringWrapper(String data){
    }
}
