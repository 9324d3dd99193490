/*
 * One ranking row built through the constructor. score is a String, so it is shown as given, and
 * sorting by it would compare text rather than numbers.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * One row of the ranking list.
 */
public class RankModel {
    public String avatar;
    public String name;
    public String score;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public RankModel(String avatar, String name, String score) {
        this.avatar = avatar;
        this.name = name;
        this.score = score;
    }
}
