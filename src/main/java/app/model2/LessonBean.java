package app.model2;

/**
 * 课程
 * */

public class LessonBean {

}
