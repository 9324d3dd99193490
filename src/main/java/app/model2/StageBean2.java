package app.model2;

/**
 * 课程阶段
 * */

public class StageBean2 {

}
