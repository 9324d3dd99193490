/*
 * Connects EditInfoActivity's fields to views found by id in the inflated layout. It routes clicks
 * on the birthday row, the save button and the back view to the activity's clickListener. The
 * constructor looks up and casts each view, keeping the three clickable views in fields so unbind
 * can detach their listeners later. unbind clears the target's view references and listeners, and
 * may run only once per binding.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.PersonCenterRowView;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.noober.background.view.BLTextView;

public class EditInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    public EditInfoActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the back view has no matching field on
     * the activity.
     */
    public View viewRowBirthday;
    public View viewSaveInfo;
    public View viewBack;

    @UiThread
    public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the quoted field if the id is missing or
        // the view has the wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_edit_iv, "field 'avatarIv'", ImageView.class);
        target.boyChooseIv = Utils.findRequiredViewAsType(source, R.id.boy_choose_iv, "field 'boyChooseIv'", ImageView.class);
        target.boyChooseTv = Utils.findRequiredViewAsType(source, R.id.boy_choose_tv, "field 'boyChooseTv'", TextView.class);
        target.girlChooseIv = Utils.findRequiredViewAsType(source, R.id.girl_choose_iv, "field 'girlChooseIv'", ImageView.class);
        target.girlChooseTv = Utils.findRequiredViewAsType(source, R.id.girl_choose_tv, "field 'girlChooseTv'", TextView.class);
        target.nickNameEd = Utils.findRequiredViewAsType(source, R.id.nick_name_ed, "field 'nickNameEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.row_birthday, "field 'rowBirthday' and method 'clickListener'");
        target.rowBirthday = Utils.castView(view, R.id.row_birthday, "field 'rowBirthday'", PersonCenterRowView.class);
        viewRowBirthday = view;
        // DebouncingOnClickListener collapses quick repeated taps before they reach clickListener,
        // which matters most for the save button that sends an update request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_info, "field 'saveInfoTv' and method 'clickListener'");
        target.saveInfoTv = Utils.castView(view, R.id.save_info, "field 'saveInfoTv'", BLTextView.class);
        viewSaveInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        // The back view is bound only for its click; clickListener takes no action for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'clickListener'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInfoActivity target = this.target;
        if (target == null) {
            // A second unbind call throws here rather than touching fields that are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.avatarIv = null;
        target.boyChooseIv = null;
        target.boyChooseTv = null;
        target.girlChooseIv = null;
        target.girlChooseTv = null;
        target.nickNameEd = null;
        target.rowBirthday = null;
        target.saveInfoTv = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // into the released activity.
        viewRowBirthday.setOnClickListener(null);
        viewRowBirthday = null;
        viewSaveInfo.setOnClickListener(null);
        viewSaveInfo = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
