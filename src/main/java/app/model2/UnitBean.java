package app.model2;

/**
 * 课程单元
 * */
public class UnitBean {

}
