package cn.com.beltalor.beltalor;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The numeric resource ids the code uses resolve to resources of the type the code reads them as. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcePinsTest {

    private static void assertPinned(Resources res, int id, String type, String name) {
        assertEquals(type + "/" + name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
    }

    @Test
    public void literalIdsKeepTheirValues() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertPinned(res, 2131363289, "id", "rebuild_pad_iv_live_tag");
        assertPinned(res, 0x7f0f0042, "mipmap", "ic_launcher");
        assertPinned(res, 0x7f01004c, "attr", "request_dialog_rotate_anim");
        assertPinned(res, 0x7f050003, "bool", "isdebug");
        assertPinned(res, 0x7f060210, "color", "color_theme_accent");
        assertPinned(res, 0x7f08008b, "drawable", "ic_device_check_enter_enabled");
        assertPinned(res, 0x7f090000, "font", "iconfont");
        assertPinned(res, 0x7f0d0054, "layout", "layout_title_bar_view");
        assertPinned(res, 0x7f11033f, "string", "request_failed_retry");
        assertPinned(res, 0x7f1200f6, "style", "progress_hud_dialog");
    }
}
