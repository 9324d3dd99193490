package app.model2;

/**
 * 班级
 * */
public class ClassBean2 {

}
