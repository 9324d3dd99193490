/*
 * Holds the PartSize list that GalleryLayoutBuilder shares, plus an enabled flag.
 * applyEnabled(true) turns every part of size 2 into size 1 in place; applyEnabled(false) only
 * clears the flag.
 */
package call.layout;

import java.util.ArrayList;
import java.util.List;

public class LayoutState {
    public boolean enabled;
    public List<PartSize> parts = new ArrayList<>();

    public LayoutState(List<PartSize> list) {
        this.parts = list;
    }

    public List<PartSize> getParts() {
        return parts;
    }

    public void applyEnabled(boolean enabled) {
        this.enabled = enabled;
        int i = 0;
        for (PartSize part : parts) {
            if (part.getSize() == 1) {
                i++;
            }
        }

        if (this.enabled) {
            for (PartSize part : parts) {
                if (part.getSize() == 2) {
                    part.setSize(1);
                    continue;
                }
                part.getSize();
            }
        }
    }
}
