package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** On pad: the discover screen's columns and series, and a series' detail. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class PadDiscoverTest {

    @Test
    public void discoverShowsColumnsAndSeriesAndOpensASeries() throws Exception {
        Host host = Host.resume("lily-s", "student");
        assertEquals(host.describe(), "PadMainActivity", host.topName());

        host.tap("rebuild_pad_ll_vocabulary_recite").settle(3);
        assertEquals(host.describe(), "PadDiscoverActivity", host.topName());
        assertNotNull(host.describe(), host.find("Stories"));
        assertNotNull(host.describe(), host.find("Nursery Rhymes"));

        // (2 s after it opens the page scrolls on by itself, and the name hides)
        host.tap("cl_pad_series_intro").until(5, () -> "Nursery Rhymes".equals(host.text("new_tv_pad_series_name")));
        assertEquals(host.describe(), "PadSeriesDetailActivity", host.topName());
        assertEquals("Nursery Rhymes", host.text("new_tv_pad_series_name"));
    }
}
