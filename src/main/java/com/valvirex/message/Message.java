/*
 * A plain message holding an integer type code, three int arguments, an object and a Bundle. Every
 * obtain overload passes through the five-argument form, which builds a new instance on each call.
 * The bundle is never set there, so it stays null until a caller assigns it.
 */
package com.valvirex.message;

import android.os.Bundle;

import java.util.Locale;

public final class Message {

    public int what;
    public int arg1;
    public int arg2;
    public int arg3;
    public Object obj;
    public Bundle bundle;

    /**
     * Any int argument left out of an overload is filled with Integer.MIN_VALUE. For example,
     * obtain(4) gives arg1, arg2 and arg3 all equal to Integer.MIN_VALUE and obj null.
     */
    public static Message obtain(int what) {
        return obtain(what, Integer.MIN_VALUE, Integer.MIN_VALUE, null);
    }

    public static Message obtain(int what, int arg1) {
        return obtain(what, arg1, Integer.MIN_VALUE, null);
    }

    public static Message obtain(int what, int arg1, Object obj) {
        return obtain(what, arg1, Integer.MIN_VALUE, obj);
    }

    public static Message obtain(int what, Object obj) {
        return obtain(what, Integer.MIN_VALUE, Integer.MIN_VALUE, obj);
    }

    public static Message obtain(int what, int arg1, int arg2, Object obj) {
        return obtain(what, arg1, arg2, Integer.MIN_VALUE, obj);
    }

    public static Message obtain(int what, int arg1, int arg2, int arg3, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.arg3 = arg3;
        msg.obj = obj;
        return msg;
    }

    public int getWhat() {
        return what;
    }

    public int getArg1() {
        return arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public int getArg3() {
        return arg3;
    }

    public Object getObj() {
        return obj;
    }

    @Override
    public String toString() {
        // arg3 is left out of this text, so two messages that differ only in arg3 print the same.
        return String.format(Locale.US, "Msg{what: %d, arg1: %d, arg2: %d, obj: %s, bundle: {%s}}",
                what, arg1, arg2, obj, bundle);
    }
}
