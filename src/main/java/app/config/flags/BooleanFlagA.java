/*
 * Takes a boolean default in its constructor but stores nothing.
 */
package app.config.flags;

public class BooleanFlagA {
    public BooleanFlagA(boolean defaultValue) {
    }
}
