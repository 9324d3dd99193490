/*
 * Request carrying one student user id as a primitive long, which is 0 until set.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class LoginStudentRequest {

    public long studentUserId;

    public long getStudentUserId() {
        return studentUserId;
    }

    public void setStudentUserId(long studentUserId) {
        this.studentUserId = studentUserId;
    }
}
