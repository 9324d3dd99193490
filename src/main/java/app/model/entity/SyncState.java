/*
 * Holds two public flags and a millisecond time, starting false, false, zero.
 */
package app.model.entity;

public class SyncState {
    public boolean active = false;
    public boolean checked = false;
    public long timeMillis = 0L;
}
