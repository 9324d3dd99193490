/*
 * Robolectric tests that drive the running app through profile editing, phone binding and
 * changing, language, cache, log and update checks, the pad person centre and gift pack, and
 * binding or switching children. Each test signs in or resumes a session through Host, taps views
 * by id or visible text, then lets the main looper run. It checks the screen and also the user
 * records in the backend's JSON database. That database outlives a single test, and the tests read
 * and edit its objects in place. So tests that change shared users or the published version put
 * the values back in a finally block or call SignInTest.unbind at the end. Locale and the
 * statically held language are reset after every test, because one test switches the app to
 * Chinese.
 */
package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.LocaleList;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.leochuan.ViewPagerLayoutManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import app.glide.UserSession;
import backend.Backend;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;

/** Adding a child, switching and unbinding one, personal centre, phone binding, profile, account hub, language, cache and log, about and update. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    /**
     * Runs after every test so a language switch cannot leak into the next one.
     */
    @After
    public void englishAgain() throws Exception {
        // Both the platform locale list and the JVM default are set, because code reading either
        // one would otherwise still see Chinese.
        LocaleList.setDefault(new LocaleList(Locale.US));
        Locale.setDefault(Locale.US);
        // the language the app keeps statically (a new process reads it from the reset preferences)
        UserSession.userLan = -100;
    }

    /**
     * Scans the backend's users array and returns the live JSON object whose userName matches.
     * Entries without a userName are skipped. Reads therefore see what a save wrote, and
     * addProperty on the result edits the stored user. An unknown account fails the test with its
     * name.
     */
    private static JsonObject user(String account) throws Exception {
        for (JsonElement u : Backend.start(Backend.DEFAULT_PORT).db().getAsJsonArray("users")) {
            if (u.getAsJsonObject().has("userName") && account.equals(u.getAsJsonObject().get("userName").getAsString())) return u.getAsJsonObject();
        }
        throw new AssertionError("no user " + account);
    }

    /**
     * String.valueOf turns a missing toast into the text "null", so a failed assertEquals shows
     * that no toast appeared instead of an empty value.
     */
    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Resolves through the top activity, so after a language switch the expected text is in the
     * app's current language.
     */
    private static String string(Host host, int id) {
        return host.top().getString(id);
    }

    /**
     * Depth-first search of a view tree for the first DatePicker in child order; returns null when
     * none is found. It lets the test reach the picker inside the birthday dialog without knowing
     * that dialog's layout.
     */
    private static DatePicker datePicker(View v) {
        if (v instanceof DatePicker) return (DatePicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker found = datePicker(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void phoneMeTabShowsTheProfileAndEditSavesIt() throws Exception {
        Host host = Host.signIn("lily-s");
        host.tap("Me").settle(2);
        assertEquals(host.describe(), user("lily-s").get("nickname").getAsString(), host.text("person_center_nick_name_tv"));
        assertEquals("lily-s", host.text("person_center_username_tv"));
        assertEquals(user("lily-s").get("iPeas").getAsString(), host.text("text_user_ipeas"));

        host.tap("person_info_edit_tv").settle(1);
        assertEquals(host.describe(), "EditInfoActivity", host.topName());
        host.type("nick_name_ed", "Lil");
        host.tap("row_birthday");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 3 is April and the row below must read
        // 2016-04-20.
        datePicker(picker.getWindow().getDecorView()).updateDate(2016, 3, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(0.5);
        assertEquals("2016-04-20", ((TextView) host.find("row_birthday").findViewById(R.id.pc_row_sub_title_tv)).getText().toString());
        // Saving must both update the phone Me tab and persist nickname and birthday in the
        // backend user, which the checks below read back.
        host.tap("save_info").settle(2);

        assertEquals(string(host, R.string.save_profile_success), toast());
        assertEquals(host.describe(), "MainActivity", host.topName());
        assertEquals("Lil", host.text("person_center_nick_name_tv"));
        assertEquals("Lil", user("lily-s").get("nickname").getAsString());
        assertEquals("2016-04-20", user("lily-s").get("birthday").getAsString());
    }

    @Test
    public void phoneBindsAPhoneBySmsCodeThenUnbindsIt() throws Exception {
        Host host = Host.signIn("tom-s");
        host.tap("Me").settle(2);
        host.tap("setting_row").settle(1);
        assertEquals(host.describe(), "SettingActivity", host.topName());
        host.tap("account_row").settle(1);
        assertEquals(host.describe(), "AccountManageActivity", host.topName());
        host.tap("row_bind_phone").settle(1);
        assertEquals(host.describe(), "BindPhoneActivity", host.topName());

        // input checks: no number, then no code
        host.tap("rebuild_text_get_code");
        // With no number typed, asking for a code only shows the phone-format toast.
        assertEquals(string(host, R.string.reg_digit_phone_error), toast());
        // Typing a digit and then clearing it fires the text watcher with an empty field, so the
        // bind button's enabled state is evaluated for empty input.
        host.type("rebuild_edit_phone", "1").type("rebuild_edit_phone", "");
        assertFalse(host.find("rebuild_btn_bind_phone").isEnabled());
        host.type("rebuild_edit_phone", "13900000002").tap("rebuild_text_get_code").settle(1);
        // The backend records the code it sent to this number; reading it here stands for
        // receiving the SMS.
        String code = Backend.start(Backend.DEFAULT_PORT).smsCode("13900000002");
        assertNotNull(code);
        assertFalse(host.find("rebuild_text_get_code").isEnabled());
        // A code was sent but none was typed, so binding is refused with the input-content toast.
        host.tap("rebuild_btn_bind_phone");
        assertEquals(string(host, R.string.str_input_content), toast());

        // A correct code binds the phone, returns to the account screen and stores the number on
        // tom-s.
        host.type("rebuild_edit_code", code).tap("rebuild_btn_bind_phone").settle(1);
        assertEquals(string(host, R.string.bind_phone_success), toast());
        assertEquals(host.describe(), "AccountManageActivity", host.topName());
        assertEquals("13900000002", ((TextView) host.find("row_bind_phone").findViewById(R.id.pc_row_summary_tv)).getText().toString());
        assertEquals("13900000002", user("tom-s").get("phone").getAsString());

        // unbinding asks first, then takes a new code
        host.tap("row_bind_phone").settle(1);
        assertEquals(host.describe(), "UnbindPhoneActivity", host.topName());
        assertEquals("13900000002", host.text("rebuild_text_bind_phone"));
        // Unbinding first shows a confirmation; only its confirm button moves on to the code
        // screen.
        host.tap("view_two");
        host.tap("account_tv_unbind_dialog_confirm").settle(0.5);
        assertEquals(host.describe(), "SendVerifyCodeActivity", host.topName());
        // The send-code screen shows the number masked, keeping the first three and last four
        // digits: 13900000002 becomes 139****0002.
        assertTrue(host.text("rebuild_text_send_content"), host.text("rebuild_text_send_content").contains("139****0002"));
        // A fresh code was sent for the unbind, so it is read again rather than reusing the
        // binding code.
        host.type("rebuild_edit_unbind_code", Backend.start(Backend.DEFAULT_PORT).smsCode("13900000002"))
                .tap("rebuild_text_unbind_finish").settle(1);
        assertEquals(host.describe(), "AccountManageActivity", host.topName());
        assertEquals(string(host, R.string.touch_to_bind), ((TextView) host.find("row_bind_phone").findViewById(R.id.pc_row_summary_tv)).getText().toString());
        // After unbinding, the backend keeps an empty string for the phone, and the row falls back
        // to the tap-to-bind text.
        assertEquals("", user("tom-s").get("phone").getAsString());
    }

    @Test
    public void phoneSettingsSwitchTheLanguageAndMainRestartsInIt() throws Exception {
        Host host = Host.signIn("parent1");
        host.tap("Me").settle(2);
        host.tap("setting_row").settle(1);
        host.tap("change_lan_row");
        host.tap("简体中文").settle(0.5);
        // The extra settle gives MainActivity time to restart in the chosen language before it is
        // checked.
        host.settle(2);
        assertEquals(host.describe(), "MainActivity", host.topName());
        assertNotNull(host.describe(), host.find("我的"));
        // Only the prefix is checked, since the stored language code may carry a region.
        assertTrue(user("parent1").get("language").getAsString().startsWith("zh"));
        host.tap("我的").settle(1).tap("setting_row").settle(1);
        assertEquals("设置", ((TextView) host.find("title_bar").findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void phoneSettingsClearTheCacheSendTheLogAndShowAbout() throws Exception {
        Host host = Host.signIn("parent1");
        host.tap("Me").settle(2);
        host.tap("setting_row").settle(1);
        host.tap("clear_cache_row").settle(1);
        assertEquals(string(host, R.string.cache_cleared), toast());
        host.tap("upload_log_row");
        assertEquals(string(host, R.string.log_upload_done), toast());

        // the stand-in publishes a version newer than both this build's (1) and the fixed 52 the update check sends
        JsonObject published = Backend.start(Backend.DEFAULT_PORT).db().getAsJsonObject("appVersion");
        JsonElement was = published.get("versionNum");
        // The value 53 is above both 1 and 52, so the about screen offers an update instead of the
        // latest-version text.
        published.addProperty("versionNum", 53);
        try {
            host.tap("about_us_row").settle(2);
            assertEquals(host.describe(), "AboutAppActivity", host.topName());
            assertTrue(host.describe(), host.find("btn_update") != null && host.find("text_lasted_version") == null);
            host.tap("btn_update").settle(2);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt + " " + toast(), prompt.isShowing());
            assertEquals(published.get("description").getAsString(), ((TextView) prompt.findViewById(R.id.tvUpdateContent)).getText().toString());
        } finally {
            // Restored in finally so a failed check cannot leave the raised version for later
            // tests.
            published.add("versionNum", was);
        }
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padPersonCentreShowsTheProfileAndEditSavesIt() throws Exception {
        // Resume puts the student straight on the pad main screen without the sign-in flow.
        Host host = Host.resume("amy-s", "student");
        assertEquals(host.describe(), "PadMainActivity", host.topName());
        host.tap("iv_pad_main_avatar").settle(2);
        assertEquals(host.describe(), "PadPersonCenterActivity", host.topName());
        assertEquals(user("amy-s").get("nickname").getAsString(), host.text("personCenterNickNameTv"));
        assertEquals("amy-s", host.text("personCenterUserNameTv"));
        assertEquals("2015-07-08", host.text("personCenterBirthTv"));

        host.tap("personInfoEditTv").settle(1);
        assertEquals(host.describe(), "PadUserEditActivity", host.topName());
        // A nickname containing '!' is not accepted: the field stays empty and save stays
        // disabled.
        host.type("nickNameEd", "Amy!");
        assertEquals("", host.text("nickNameEd"));
        assertFalse(host.find("saveInfoTv").isEnabled());
        host.type("nickNameEd", "Amelia").tap("saveInfoTv").settle(2);
        assertEquals(string(host, R.string.save_success), toast());
        assertEquals(host.describe(), "PadPersonCenterActivity", host.topName());
        assertEquals("Amelia", host.text("personCenterNickNameTv"));
        assertEquals("Amelia", user("amy-s").get("nickname").getAsString());
        // Sex is not touched in this edit, so the save must keep the stored value 2.
        assertEquals("2", user("amy-s").get("sex").getAsString());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padGiftPackShowsTheTextbookCarouselAndTheSongsOfTheBookSwipedTo() throws Exception {
        Host host = Host.resume("lily-s", "student");
        host.tap("iv_pad_main_avatar").settle(1);
        host.tap("noviceBenefitsRow").settle(1);
        assertEquals(host.describe(), "PadNewStudentGiftActivity", host.topName());
        host.tap("selectThreeTv");

        // the three textbooks lie in one row, the second at the centre at full size, its songs listed beside
        RecyclerView books = (RecyclerView) host.find("giftTeachingBookRv");
        // Waits until more than one book is laid out and the centre book's songs are listed,
        // because the carousel fills in over several frames.
        host.until(10, () -> books.getChildCount() > 1 && host.find("Numbers and Animals chant") != null);
        ViewPagerLayoutManager pages = (ViewPagerLayoutManager) books.getLayoutManager();
        assertEquals(1, pages.getCurrentPosition());
        View centre = pages.findViewByPosition(1);
        View first = pages.findViewByPosition(0);
        // The first book lies wholly left of the centre one, so they do not overlap. The centre
        // book is at full scale and the side book is shrunk below 0.9.
        assertTrue(first.getRight() <= centre.getLeft() && centre.getScaleX() > 0.99f && first.getScaleX() < 0.9f);
        // The centre book's midpoint must be within 2 pixels of half the list width.
        assertEquals(books.getWidth() / 2f, (centre.getLeft() + centre.getRight()) / 2f, 2f);
        assertNotNull(host.describe(), host.find("Numbers and Animals chant"));

        // a swipe back to the first book brings it to the centre and its songs replace the others
        books.smoothScrollToPosition(0);
        // Steps the looper 50 ms at a time, at most 100 times (5 seconds of looper time), until
        // scrolling is idle and position 0 is current.
        for (int i = 0; i < 100 && (books.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || pages.getCurrentPosition() != 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        host.until(10, () -> host.find("Colours and Shapes chant") != null);
        assertEquals(0, pages.getCurrentPosition());
        assertNotNull(host.describe(), host.find("Colours and Shapes chant"));
        // The second book's songs are gone, so the list was replaced rather than extended.
        assertEquals(null, host.find("Numbers and Animals chant"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padSettingsChangeTheBoundPhoneBySmsCode() throws Exception {
        String old = user("amy-s").get("phone").getAsString();
        // The target number always differs from the stored one, so the change is real even when
        // the stored number is already 13900000005.
        String next = "13900000005".equals(old) ? "13900000006" : "13900000005";
        Host host = Host.resume("amy-s", "student");
        host.tap("iv_pad_main_avatar").settle(2);
        host.tap("settingRow").settle(1);
        assertEquals(host.describe(), "PadSettingActivity", host.topName());
        host.tap("rowBindPhone").settle(1);
        assertEquals(host.describe(), "PadUnbindPhoneActivity", host.topName());
        assertEquals(old, host.text("rebuild_text_bind_phone"));
        // Declining to unbind leads to the screen for entering a new number.
        host.tap("tv_not_unbind").settle(1);
        assertEquals(host.describe(), "ModifyPhoneActivity", host.topName());
        host.type("rebuild_edit_new_phone", next).tap("rebuild_text_send_code").settle(1);
        assertEquals(host.describe(), "SendVerifyCodeActivity", host.topName());
        host.type("rebuild_edit_unbind_code", Backend.start(Backend.DEFAULT_PORT).smsCode(next))
                .tap("rebuild_text_unbind_finish").settle(1);
        // The new number is sent a code, and entering it saves the number in both the settings row
        // and the backend user.
        assertEquals(string(host, R.string.vaild_success), toast());
        assertEquals(host.describe(), "PadSettingActivity", host.topName());
        assertEquals(next, ((TextView) host.find("rowBindPhone").findViewById(R.id.pc_row_summary_tv)).getText().toString());
        assertEquals(next, user("amy-s").get("phone").getAsString());
    }

    @Test
    public void newWeChatUserWhoSkippedBindingAddsAChildFromSettings() throws Exception {
        Host host = Host.signInByWeChat("wx-code-new-3");
        // A new WeChat account lands on the child-binding screen; skipping it leaves the parent
        // with no child.
        host.until(10, () -> "BindStudentActivity".equals(host.topName()));
        host.tap("skipTv").settle(2);
        host.tap("Me").settle(2);
        host.tap("setting_row").settle(1);
        host.tap("account_row").settle(1);
        host.tap("row_student").settle(1);
        assertEquals(host.describe(), "SelectBabyActivity", host.topName());
        host.tap(string(host, R.string.label_add_child)).settle(1);
        assertEquals(host.describe(), "AddBabyActivity", host.topName());
        // Binding uses the child's own account and password from the add-child form.
        host.type("accountEd", "amy-s").type("pwdEd", "123456").tap("add_baby_text").settle(2);
        assertEquals(string(host, R.string.bind_succeeded), toast());
        // Binding is proven in the backend: the child's parentId equals the new parent's id.
        assertEquals(user("wx-code-new-3").get("id"), user("amy-s").get("parentId"));
        SignInTest.unbind("amy-s");
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padNewWeChatUserWhoSkippedBindingBindsAChildFromSettings() throws Exception {
        Host host = Host.signInByWeChat("wx-code-new-4");
        host.until(10, () -> "PadBindStudentActivity".equals(host.topName()));
        host.tap("skipTv");
        String hint = string(host, R.string.pad_guide_avatar);
        // After skipping, the pad main screen shows the avatar guide text; the test waits for it
        // and taps it before reaching for the avatar.
        host.until(10, () -> host.find(hint) != null).tap(hint);
        host.tap("iv_pad_main_avatar").settle(2);
        host.tap("settingRow").settle(1);
        host.tap("padSettingAccountRowView").settle(1);
        assertEquals(host.describe(), "PadSelectBabyActivity", host.topName());
        host.tap(string(host, R.string.r1_no_child_tap_to_bind));
        host.type("ed_bind_account", "amy-s").type("ed_bind_pwd", "123456").tap("btn_bing").settle(2);
        assertEquals(string(host, R.string.bind_success), toast());
        assertEquals(user("wx-code-new-4").get("id"), user("amy-s").get("parentId"));
        SignInTest.unbind("amy-s");
    }

    /** The child whose row shows "In use", and the children listed. */
    private static String rows(Host host) {
        // Walks only the rows currently attached to the list, skipping children without a name
        // view. Each name is followed by " (in use) " or a space, and the trailing space is
        // trimmed. For Lily in use then Tom: "Lily (in use) " + "Tom " gives "Lily (in use) Tom".
        RecyclerView list = (RecyclerView) host.find("babyRv");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.itemBabyNameTv);
            if (name == null) continue;
            out.append(name.getText()).append(row.findViewById(R.id.itemBabyUseTv).getVisibility() == View.VISIBLE ? " (in use) " : " ");
        }
        return out.toString().trim();
    }

    @Test
    public void parentSwitchesTheChildInUseAndUnbindsOne() throws Exception {
        Host host = Host.signIn("parent1");
        host.tap("Me").settle(2);
        host.tap("setting_row").settle(1);
        host.tap("change_baby_row").settle(2);
        assertEquals(host.describe(), "ChangeBabyActivity", host.topName());
        assertEquals("Lily (in use) Tom", rows(host));
        try {
            // Tapping a child and confirming makes it the child in use; the order stays, only the
            // marker moves.
            host.tap("Tom").tap("tv_confirm").settle(2);
            assertEquals("Lily Tom (in use)", rows(host));

            // The first Unbind row is Lily's, so after confirming only Tom is left, still in use.
            host.tap("Unbind").tap("tv_confirm").settle(2);
            assertEquals("Tom (in use)", rows(host));
        } finally {
            // Writes the default child and Lily's parent back into the backend records, so later
            // tests start from the two-child state with Lily in use.
            user("parent1").addProperty("defaultStudentId", "2001");
            user("lily-s").addProperty("parentId", "1001");
        }
    }
}
