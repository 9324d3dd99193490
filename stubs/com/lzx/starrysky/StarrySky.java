// Stand-in for StarrySky: the one player control.
package com.lzx.starrysky;

import com.lzx.starrysky.control.PlayerControl;

public final class StarrySky {
    private static PlayerControl control;

    private StarrySky() {
    }

    public static synchronized PlayerControl with() {
        if (control == null) {
            // Made on first call with no setup, whereas the library builds its player through
            // StarrySky.init.
            control = new PlayerControl();
        }
        return control;
    }
}
