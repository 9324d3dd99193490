package app.model.entity;

/**
 * 错误码与错误信息文本
 */
public class CodeMessage {
    //错误码
    public int code;

    //错误信息
    public String message;
}
