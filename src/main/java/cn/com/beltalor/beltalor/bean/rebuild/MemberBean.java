/*
 * Describes one class's membership: its id and name plus separate student and teacher lists, both
 * made of the nested member entry type. Getters and setters only store and return references, so
 * both lists are null until set and callers must null-check them.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class MemberBean {
    public String classId;
    public String className;
    /**
     * Students and teachers share one element type, so the list a member sits in is what tells the
     * roles apart. memberRoleCode is a separate string, and nothing here checks that it agrees
     * with that list.
     */
    public List<MemberInfoList> studentList;
    public List<MemberInfoList> teacherList;

    public static class MemberInfoList{
        public String memberId;
        public String memberName;
        /**
         * memberNum is a String, so number-like values keep any leading zeros.
         */
        public String memberNum;
        public String memberRoleCode;

        public MemberInfoList() {
        }

        public String getMemberId() {
            return this.memberId;
        }

        public String getMemberName() {
            return this.memberName;
        }

        public String getMemberNum() {
            return this.memberNum;
        }

        public String getMemberRoleCode() {
            return this.memberRoleCode;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public void setMemberRoleCode(String memberRoleCode) {
            this.memberRoleCode = memberRoleCode;
        }
    }

    public MemberBean() {
    }

    public String getClassId() {
        return this.classId;
    }

    public String getClassName() {
        return this.className;
    }

    public List<MemberInfoList> getStudentList() {
        return this.studentList;
    }

    public List<MemberInfoList> getTeacherList() {
        return this.teacherList;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setStudentList(List<MemberInfoList> studentList) {
        this.studentList = studentList;
    }

    public void setTeacherList(List<MemberInfoList> teacherList) {
        this.teacherList = teacherList;
    }

}
