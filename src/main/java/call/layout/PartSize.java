/*
 * A mutable pair of a participant id and a size. GalleryLayoutBuilder matches parts by partId, and
 * LayoutState.applyEnabled lowers size 2 to 1 in place.
 */
package call.layout;

import androidx.annotation.NonNull;

public class PartSize {
    public int partId;
    public int size;
    public PartSize(int partId, int size) {
        this.size = size;
        this.partId = partId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return this.size;
    }

    @NonNull
    @Override
    public String toString() {
        return "partId:" + partId + ", size:" + size;
    }

    public int getPartId() {
        return partId;
    }
}
