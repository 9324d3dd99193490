/*
 * Declares an empty type with no fields or methods, so its instances hold no data.
 */
package cn.com.beltalor.ailearn.main.bean;

public class TeacherBean {
}
