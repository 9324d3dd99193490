/*
 * Event object posted on the EventBus; withCode returns this instance so calls can be chained.
 */
package app.media;

public class MediaEventBuilder {

    public MediaEventBuilder withCode(int code) {
        return this;
    }
}
