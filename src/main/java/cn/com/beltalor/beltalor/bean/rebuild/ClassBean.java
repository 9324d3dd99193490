/*
 * Read-only view of one class: id, name, school, teacher and student counts, and the age range of
 * its students.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * A class the user belongs to.
 */
public class ClassBean {
    public String id;
    public String name;
    public String schoolName;
    public int teacherNumber;
    public int studentNumber;
    /**
     * ageLeast and ageMax bound the age range; as primitive ints they read 0 when the value is
     * absent.
     */
    public int ageLeast;
    public int ageMax;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getTeacherNumber() {
        return teacherNumber;
    }

    public int getStudentNumber() {
        return studentNumber;
    }

    public int getAgeLeast() {
        return ageLeast;
    }

    public int getAgeMax() {
        return ageMax;
    }
}
