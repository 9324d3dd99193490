/*
 * Base of the whiteboard messages. An int type code, set by each subclass through this
 * constructor, selects one of the eight kinds below.
 */
package com.valvirex.sdk.model;

public class BaseMessage {
    public static final int WhiteBoardOp = 0;//白板一般控制
    public static final int LineType = 1;//画笔控制
    public static final int ClearLines = 2;// 清除画笔线条
    public static final int GetLines = 3;// 获取现有所有线条
    public static final int Undo = 4;// 撤销
    public static final int Redo = 5;// 重做
    public static final int GetPages = 6;//获取当前页面列表信息
    public static final int PageList = 7;//当前页面列表
    public int type;
    public BaseMessage(int type){
        this.type = type;
    }
    public int getType(){
        return type;
    }
    /**
     * Changing the code after construction also changes the "type" value that a subclass's toJson
     * writes.
     */
    public void setType(int type){
        this.type = type;
    }
}
