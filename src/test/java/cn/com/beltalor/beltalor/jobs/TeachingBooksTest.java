/*
 * Walks through the teaching-materials screens on phone and pad as a signed-in parent: books and
 * their locks, search, scanning book codes, buying, copying resource text, and orders by status.
 * Screens are reached by ARouter routes through open, which waits until a different activity is on
 * top. Lists are read two ways: books takes names straight from a NewBookEntityAdapter's data,
 * while rows lays a RecyclerView out at a fixed size and gathers every TextView's text. Two tests
 * that change the Backend's db undo the change in a finally block, and the purchase tests count
 * orders before and after to find the one added.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.adpter.rebuild.NewBookEntityAdapter;
import cn.com.beltalor.beltalor.bean.rebuild.NewBookEntity;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** My teaching materials, search, scan and check, use a book, buy, get resources, orders. */
@RunWith(AppTestRunner.class)
public class TeachingBooksTest {

    /** The names of the books a list shows, each followed by "|" ("" before its first answer). */
    private static String books(Host host, String recyclerId) {
        View v = host.find(recyclerId);
        StringBuilder out = new StringBuilder();
        // Returns "" when the view is missing, is not a RecyclerView or has another adapter, so
        // until conditions keep polling; two books named A and B give "A|B|".
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof NewBookEntityAdapter) {
            for (NewBookEntity book : ((NewBookEntityAdapter) ((RecyclerView) v).getAdapter()).getData()) out.append(book.getBean().getBookName()).append('|');
        }
        return out.toString();
    }

    /** The texts under a RecyclerView's rows ("" while it is not shown). */
    private static String rows(Host host, String recyclerId) {
        // A missing view gives "", so a caller polling with until simply tries again.
        RecyclerView rv = (RecyclerView) host.find(recyclerId);
        if (rv == null) return "";
        // Laying out at a phone-sized 1080 by 1920 makes the RecyclerView create and bind the rows
        // that fit, and only those rows are then read.
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        collect(rv, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Depth-first over the tree; Button and EditText extend TextView, so their text is
        // gathered too, each followed by "|".
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Opens a route as a link would (the entry screens of the app are other jobs'). */
    private static Host open(Host host, String route) {
        // The activity on top before navigating is compared by identity, so even a new instance of
        // the same screen counts as having arrived.
        Activity before = host.top();
        ARouter.getInstance().build(route).navigation(host.top());
        return host.until(10, () -> host.top() != before);
    }

    private static JsonObject find(String collection, String key, String value) throws Exception {
        // Returns the first object in the collection whose key holds a string equal to value, or
        // null when none does; value must not be null, as equals is called on it.
        for (JsonElement e : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray(collection)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static int orders() {
        // Turns the checked exception into an AssertionError, so callers, the until lambdas
        // included, need not handle one.
        try {
            return Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("orders").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Scans the text with the capture screen the button opens. */
    private static void scan(Host host, String contents) {
        // Phone screens open the capture screen through their rightTv button.
        scan(host, "rightTv", contents);
    }

    private static void scan(Host host, String button, String contents) {
        // Keeps the calling screen, waits for the capture screen, feeds it the text, then waits
        // until the top is neither the caller nor the capture screen, meaning the result screen
        // has opened.
        Activity caller = host.top();
        host.tap(button);
        host.until(10, () -> "CustomCaptureActivity".equals(host.topName()));
        assertEquals(host.describe(), "CustomCaptureActivity", host.topName());
        host.scan(contents).until(10, () -> host.top() != caller && !"CustomCaptureActivity".equals(host.topName()));
    }

    @Test
    public void phoneMaterialsListLocksAndOpensBooks() throws Exception {
        Host host = open(Host.resume("parent1", "parent"), "/teaching_book/list");
        host.until(20, () -> !books(host, "rvBook").isEmpty());
        assertEquals(host.describe(), "TeachingBookListActivity", host.topName());
        RecyclerView list = (RecyclerView) host.find("rvBook");
        assertNotNull(host.describe(), list);
        NewBookEntityAdapter books = (NewBookEntityAdapter) list.getAdapter();
        // The fixture's order matters: index 0 is the unlocked book and index 1 the locked one,
        // and the row checks below rely on that.
        assertEquals(2, books.getData().size());
        assertEquals("Beltalor English 1", books.getData().get(0).getBean().getBookName());
        assertEquals("Beltalor English 2", books.getData().get(1).getBean().getBookName());
        // the locked book shows its lock; tapping it leads to the unlock check page
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The unlocked row's sign is INVISIBLE rather than GONE, so it keeps its space.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.book_is_lock_sign).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.book_is_lock_sign).getVisibility());
        // performClick on the row view sets off the item click the same way a tap does.
        list.getChildAt(1).performClick();
        host.until(20, () -> "Beltalor English 2".equals(host.text("bookNameTv")));
        assertEquals(host.describe(), "TeachingCheckBookResultActivity", host.topName());
        assertEquals("Beltalor English 2", host.text("bookNameTv"));
        // Back returns to the same list activity, so the RecyclerView found earlier is reused for
        // the second click.
        host.back();
        host.until(10, () -> "TeachingBookListActivity".equals(host.topName()));
        // an unlocked single book opens its detail
        list.getChildAt(0).performClick();
        host.until(20, () -> "Beltalor English 1".equals(host.text("rebuild_text_book_detail_name")));
        assertEquals(host.describe(), "TeachingBookDetailKtActivity", host.topName());
        assertEquals("Beltalor English 1", host.text("rebuild_text_book_detail_name"));
    }

    @Test
    public void phoneSearchFindsBooksAndRefusesAnEmptyKeyword() throws Exception {
        Host host = open(Host.resume("parent1", "parent"), "/teaching_book/list");
        host.tap("iv_search");
        host.until(10, () -> "SearchTeachingBookActivity".equals(host.topName()));
        assertEquals(host.describe(), "SearchTeachingBookActivity", host.topName());
        // A keyword of two spaces must be refused just like an empty one.
        host.type("edit_search", "  ").enter("edit_search");
        assertEquals(host.top().getString(R.string.splash_please_input_key_word), ShadowToast.getTextOfLatestToast());
        host.type("edit_search", "Tree").enter("edit_search");
        // The search is expected to match one book; the wait ends as soon as any result is listed.
        host.until(20, () -> !books(host, "rv_search_book").isEmpty());
        NewBookEntityAdapter found = (NewBookEntityAdapter) ((RecyclerView) host.find("rv_search_book")).getAdapter();
        assertEquals(1, found.getData().size());
        assertEquals("Tree Tales 1", found.getData().get(0).getBean().getBookName());
    }

    @Test
    public void phoneScanUnlocksAFreeCopyThenShowsItActivatedAndWarnsOfPirates() throws Exception {
        Host host = open(Host.resume("parent1", "parent"), "/teaching_book/list");
        // Scans a copy code through the phone's rightTv button.
        scan(host, "BK-P201-0002");
        host.until(20, () -> host.find("textGoDetail") != null);
        assertEquals(host.describe(), "TeachingCheckBookResultActivity", host.topName());
        // a free copy is bound to the child on its first scan and shown activated, with its details
        assertEquals(host.top().getString(R.string.text_bound2), host.text("bookStatuesIv"));
        // The db check proves the binding reached the backend and not just the screen.
        assertEquals("2001", find("bookCopies", "bookUuid", "BK-P201-0002").get("ownerId").getAsString());
        host.back();
        scan(host, "BK-P201-0001");
        // Scanning the second code must bring up the pirate warning; only the tip view's presence
        // is checked.
        host.until(20, () -> host.find("bookPirateTipTv") != null);
        assertNotNull(host.describe(), host.find("bookPirateTipTv"));
    }

    @Test
    public void phoneBuyingSavesAnOrderAndAsksWeChatWhichNeverPays() throws Exception {
        Host host = open(Host.resume("parent1", "parent"), "/teaching_book/list");
        // The count before buying lets the new order be found as the last one once the count
        // rises.
        int orders = orders();
        Bundle args = new Bundle();
        args.putString("publishInfoId", "p102");
        // The product screen is opened by route with publishInfoId p102 in the bundle, and the
        // price 199.00 shown there is what the test waits for.
        ARouter.getInstance().build("/product/info/").with(args).navigation(host.top());
        // String.valueOf turns a missing price view's null text into "null", so the condition is
        // false rather than throwing.
        host.until(20, () -> String.valueOf(host.text("text_actual_price")).contains("199.00"));
        assertEquals(host.describe(), "ProductInfoActivity", host.topName());
        assertTrue(host.text("text_actual_price"), host.text("text_actual_price").contains("199.00"));
        host.tap("layout_pay_now").until(10, () -> host.find("content_text_pay") != null);
        host.tap("content_text_pay");
        // Waits for the backend's orders to grow, which shows that the create-order request was
        // made.
        host.until(20, () -> orders() > orders);
        JsonArray all = Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("orders");
        assertEquals(orders + 1, all.size());
        // The newest order is the last entry in the array.
        JsonObject order = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("wait_pay", order.get("status").getAsString());
        assertEquals("199.00", order.get("payableAmount").getAsString());
        // WeChat is not installed: the page stays, the order stays unpaid
        assertEquals(host.describe(), "ProductInfoActivity", host.topName());
    }

    @Test
    public void phoneGetResourcesCopiesEachText() throws Exception {
        Host host = open(Host.resume("parent1", "parent"), "/get_resource/0");
        assertEquals(host.describe(), "GetResourceActivity", host.topName());
        // Tapping rebuild_text_url puts text on the clipboard, and its first item must equal what
        // rebuild_text_bf2 shows.
        host.tap("rebuild_text_url");
        ClipboardManager clip = (ClipboardManager) host.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(host.text("rebuild_text_bf2"), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void phoneOrdersListByStatusAndPayAWaitingOne() throws Exception {
        Host host = open(Host.resume("parent1", "parent"), "/order/list");
        // the list refreshes 400 ms after the screen is created (SmartRefreshLayout.autoRefresh before attach)
        host.until(20, () -> rows(host, "rv_order").contains("8801") && rows(host, "rv_order").contains("8802"));
        assertEquals(host.describe(), "PrivateOrderActivity", host.topName());
        String all = rows(host, "rv_order");
        assertTrue(all, all.contains("8801") && all.contains("8802"));
        host.atRest("refresh_order");
        host.tap("rb_wait_pay");
        // Both halves of the condition are needed, since the all-status rows already contain 8801;
        // the wait-to-pay tab must keep it and drop 8802.
        host.until(20, () -> rows(host, "rv_order").contains("8801") && !rows(host, "rv_order").contains("8802"));
        String waiting = rows(host, "rv_order");
        assertTrue(waiting, waiting.contains("8801") && !waiting.contains("8802"));
        // the waiting order's pay sheet: WeChat is asked, the order stays unpaid
        host.tap("tv_order_check_detail").until(10, () -> host.find("tv_order_sure_buy") != null);
        // The pay sheet shows the waiting order's balance of 199.00.
        assertEquals("199.00", host.text("tv_order_sure_balance"));
        host.tap("tv_order_sure_buy");
        assertEquals("wait_pay", find("orders", "id", "8801").get("status").getAsString());
        assertEquals(host.describe(), "PrivateOrderActivity", host.topName());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padMaterialsListLocksAndOpensBooks() throws Exception {
        Host host = open(Host.resume("parent1", "parent"), "/pad/teaching_material");
        host.until(20, () -> !books(host, "rebuild_pad_rv_teaching_material").isEmpty());
        assertEquals(host.describe(), "PadTeachingMaterialActivity", host.topName());
        RecyclerView list = (RecyclerView) host.find("rebuild_pad_rv_teaching_material");
        assertNotNull(host.describe(), list);
        NewBookEntityAdapter books = (NewBookEntityAdapter) list.getAdapter();
        assertEquals(2, books.getData().size());
        // Laid out at a landscape 1920 by 1080 to match the pad qualifier before the rows are
        // clicked.
        list.measure(1920, 1080);
        list.layout(0, 0, 1920, 1080);
        // the locked book leads to the unlock page, the unlocked one to its detail
        list.getChildAt(1).performClick();
        host.until(20, () -> "Beltalor English 2".equals(host.text("rebuild_pad_text_result_book_name")));
        assertEquals(host.describe(), "PadScanResultActivity", host.topName());
        assertEquals("Beltalor English 2", host.text("rebuild_pad_text_result_book_name"));
        host.back();
        host.until(10, () -> "PadTeachingMaterialActivity".equals(host.topName()));
        list.getChildAt(0).performClick();
        host.until(20, () -> "Beltalor English 1".equals(host.text("rebuild_pad_text_book_name")));
        assertEquals(host.describe(), "PadTeachingBookDetailActivity", host.topName());
        assertEquals("Beltalor English 1", host.text("rebuild_pad_text_book_name"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padScanShowsTheCheckResult() throws Exception {
        Host host = open(Host.resume("parent1", "parent"), "/pad/teaching_material");
        // finally runs even when an assertion fails, so the copy's binding is cleared in every
        // case.
        try {
            // the first scan of a free copy binds it and shows it activated, with its details
            scan(host, "rebuild_pad_rl_scan", "BK-P102-0001");
            host.until(20, () -> host.find("rebuild_pad_text_go_detail") != null);
            assertEquals(host.describe(), "PadScanResultActivity", host.topName());
            assertEquals("Beltalor English 2", host.text("rebuild_pad_text_result_book_name"));
            assertEquals(host.top().getString(R.string.used_book), host.text("rebuild_pad_iv_scan_badge"));
        } finally {
            // the materials tests see Beltalor English 2 locked
            find("bookCopies", "bookUuid", "BK-P102-0001").addProperty("ownerId", "");
        }
    }

    /** A finger drags the view up from low in it and lets go, as to pull the next page. */
    private static void pullUp(Host host, String id) {
        View v = host.find(id);
        long down = android.os.SystemClock.uptimeMillis();
        // Starts at 90% of the height and moves up 6% ten times, ending at 30%; a 1000-pixel-tall
        // view goes from y 900 through 840 and so on down to 300.
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.9f;
        // Every event shares the same down time, so together they form a single gesture.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            host.settle(0.02);
            y -= v.getHeight() * 0.06f;
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padSearchKeepsItsResultsWhenTheNextPageComesBackEmpty() throws Exception {
        Backend backend = Backend.start(Backend.DEFAULT_PORT);
        // Nine copies of book b3 are named Tree Tales 2 to 10; deepCopy leaves the fixture entry
        // itself unchanged.
        JsonArray all = backend.db().getAsJsonArray("books");
        JsonArray more = new JsonArray();
        for (int i = 2; i <= 10; i++) { // a full first page of Tree Tales
            JsonObject book = find("books", "id", "b3").deepCopy();
            book.addProperty("id", "b3-" + i);
            book.addProperty("bookName", "Tree Tales " + i);
            more.add(book);
        }
        // With the original, ten books now match "Tree", filling the first page.
        all.addAll(more);
        try {
            Host host = open(Host.resume("parent1", "parent"), "/pad/teaching_material");
            host.tap("rebuild_pad_rl_search");
            host.until(10, () -> "PadSearchBookActivity".equals(host.topName()));
            host.type("edit_pad_search_book", "Tree").enter("edit_pad_search_book");
            // split drops trailing empty strings, so ten names joined with "|" give a length of
            // exactly 10, while an empty list gives 1.
            host.until(20, () -> books(host, "rv_pad_search").split("\\|").length == 10);
            host.atRest("refresh_pad_search");

            // The header map saved here is compared by reference later; a different object shows
            // that a new request to this path has arrived.
            java.util.Map<String, String> firstPage = backend.headers("learn/book/pageUserBookPublishInfo");
            // The next-page request gets a 404, and the ten results already shown must stay.
            backend.failNext("learn/book/pageUserBookPublishInfo", 404, "Not found");
            pullUp(host, "refresh_pad_search");
            // The extra settle(1) gives the failed page time to be handled before the count is
            // taken.
            host.until(10, () -> backend.headers("learn/book/pageUserBookPublishInfo") != firstPage).settle(1);

            assertTrue("the next page was asked for", backend.headers("learn/book/pageUserBookPublishInfo") != firstPage);
            assertEquals(10, books(host, "rv_pad_search").split("\\|").length);
        } finally {
            // Each copy differs from the rest by id, so remove(JsonElement), which matches by
            // equals, takes out only that copy and leaves b3.
            for (JsonElement book : more) all.remove(book);
        }
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padBuyingSavesAnOrderWhichStaysUnpaid() throws Exception {
        Host host = open(Host.resume("parent1", "parent"), "/pad/teaching_material");
        int orders = orders();
        Bundle args = new Bundle();
        args.putString("publishInfoId", "p102");
        // Same purchase as on the phone, through the pad route and its tv_immediately_pay button.
        ARouter.getInstance().build("/pad/product/info").with(args).navigation(host.top());
        host.until(20, () -> String.valueOf(host.text("text_actual_price")).contains("199.00"));
        assertEquals(host.describe(), "PadProductInfoActivity", host.topName());
        assertTrue(host.text("text_actual_price"), host.text("text_actual_price").contains("199.00"));
        host.tap("layout_pay_now").until(10, () -> host.find("tv_immediately_pay") != null);
        host.tap("tv_immediately_pay");
        host.until(20, () -> orders() > orders);
        JsonArray all = Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("orders");
        assertEquals(orders + 1, all.size());
        assertEquals("wait_pay", all.get(all.size() - 1).getAsJsonObject().get("status").getAsString());
        assertEquals(host.describe(), "PadProductInfoActivity", host.topName());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padOrdersListByStatus() throws Exception {
        Host host = open(Host.resume("parent1", "parent"), "/pad/order/list/");
        // the list refreshes 400 ms after the screen is created (SmartRefreshLayout.autoRefresh before attach)
        host.until(20, () -> rows(host, "rv_pad_order").contains("8801") && rows(host, "rv_pad_order").contains("8802"));
        assertEquals(host.describe(), "PadOrderListActivity", host.topName());
        String all = rows(host, "rv_pad_order");
        assertTrue(all, all.contains("8801") && all.contains("8802"));
        host.atRest("refresh_pad_order");
        host.tap("rb_pad_order_paid");
        // The paid tab must show 8802 and hide 8801, the reverse of the phone's wait-to-pay check.
        host.until(20, () -> rows(host, "rv_pad_order").contains("8802") && !rows(host, "rv_pad_order").contains("8801"));
        String paid = rows(host, "rv_pad_order");
        assertTrue(paid, paid.contains("8802") && !paid.contains("8801"));
    }
}
