/*
 * Holds one public long time value, which starts at zero.
 */
package app.model;

public class TimeModel {

    public long time = 0;
}
