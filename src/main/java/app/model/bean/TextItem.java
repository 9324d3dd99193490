/*
 * Bean with a mutable title and subtitle.
 */
package app.model.bean;

public class TextItem extends BaseBean {
    public String title;
    public String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * setPosition and setHint accept a value but store nothing, so calling them has no effect.
     */
    public void setPosition(int position) {

    }

    public void setHint(String hintStr) {
    }
}
