package cn.com.beltalor.beltalor.helper;

import f.e.a.n.a;

/**
 * Adds nothing; all behaviour comes from the superclass.
 */
public class MyAppGlideModule extends a {}
