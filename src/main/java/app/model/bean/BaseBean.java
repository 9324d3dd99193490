package app.model.bean;

/**
 * 数据模型公用父类
 */

public class BaseBean {
}
