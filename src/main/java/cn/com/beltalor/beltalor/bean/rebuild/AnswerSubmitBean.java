package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * A student's submitted interaction answer and its score.
 */
public class AnswerSubmitBean {
    public String studentName;
    public int score;
    public int totalScore;

    public String getStudentName() {
        return studentName;
    }

    public int getScore() {
        return score;
    }

    public int getTotalScore() {
        return totalScore;
    }
}
