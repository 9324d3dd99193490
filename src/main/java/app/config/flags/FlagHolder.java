/*
 * Empty class with no fields or methods.
 */
package app.config.flags;

public class FlagHolder {
}
