/*
 * Pairs a param with a score, both kept as Strings; the constructor sets both, and nothing parses
 * the score as a number.
 */
package cn.com.beltalor.beltalor.bean;

/**
 * 每次评测的内容
 */
public class EvaluationContent {
    public String param;
    public String score;

    public EvaluationContent(String param, String score) {
        this.param = param;
        this.score = score;

    }

    public String getParam() {
        return param;
    }

    public String getScore() {
        return score;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
