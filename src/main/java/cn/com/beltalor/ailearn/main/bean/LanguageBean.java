package cn.com.beltalor.ailearn.main.bean;

/**
 * A language choice: the app's language type and its name in that language.
 */
public class LanguageBean {
    public int type;
    public String title;

    public LanguageBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
