package cn.com.beltalor.beltalor.bean;

/**
 * No accessors; callers read and write the four string fields directly.
 */
public class MobileHeaderBean {

    /**
     * brand : Xiaomi
     * model : MI 8 UD
     * os : Android
     * osVersion : 10.0
     */

    public String brand;
    public String model;
    public String os;
    public String osVersion;

}
