/*
 * Bean holding two strings, set in the constructor and readable through public fields or getters.
 */
package app.model.bean;

public class NamePair extends BaseBean {
    public String first;
    public String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
