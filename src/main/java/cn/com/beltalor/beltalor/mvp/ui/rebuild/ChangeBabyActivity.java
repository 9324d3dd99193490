/*
 * Lists the students linked to the current account and lets the user unbind a student or confirm a
 * non-default one. A StudentPresenter loads the data and calls back into the view methods here.
 * initData requests the list and subscribes to RxBus Note events, so each event reloads the list;
 * the subscription is handed to the presenter's disposables. Each loaded list arrives in
 * showStudents, which refills a shared backing list. setStudentSelected and setStudentActive both
 * just reload the list.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.beltalor.beltalor.adpter.rebuild.ChangeBabyAdapter;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelnevo.common.ui.dialog.MessageDialog;

import app.glide.UserSession;
import app.lesson.view.StudentView;
import app.model.entity.Note;
import app.presenter.StudentPresenter;
import app.bus.RxBus;
import app.util.StatusBarUtils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/setting/change_baby/0")
public class ChangeBabyActivity extends BaseRootActivity<StudentPresenter> implements StudentView {

    @BindView(2131363910)
    public TitleBar titleBar;

    @BindView(2131361953)
    public RecyclerView babyRv;
    public ChangeBabyAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled rather than replaced, so
     * the adapter keeps reading the same list object and click positions index into it.
     */
    private final List<StudentUserBean> studentList = new ArrayList<>();


    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {

    }

    @Override
    public void initInjector() {
        // The presenter is created here. initData and both dialogs call it, so it must exist
        // before they run.
        presenter = new StudentPresenter();
    }

    @Override
    public void setStudentSelected(Boolean selected) {
        // The flag is ignored, so any result triggers a fresh load of the list.
        presenter.getStudents();
    }

    @Override
    public void setStudentActive(Boolean active) {
        // Same as setStudentSelected: the flag is ignored and the whole list is reloaded.
        presenter.getStudents();
    }

    @Override
    public void showStudentName(String name) {
        Log.d("ChangeBabyActivity", "getStudentListFail: ");
        // Only logs and shows the text as a message. The list is left unchanged.
        showMessage(name);
    }

    @Override
    public void showStudents(List<StudentUserBean> students) {
        Log.d("ChangeBabyActivity", "getStudentListSuccess: ");
        // A null list is ignored, leaving the current rows and adapter as they were.
        if (students == null)
            return;
        // The adapter and both click handlers are created only from the first non-null list. Each
        // list replaces the shown rows in place, so row positions index the list on screen.
        studentList.clear();
        studentList.addAll(students);
        if (adapter == null) {
            adapter = new ChangeBabyAdapter(studentList);
            babyRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            babyRv.setAdapter(adapter);
            // The footer that leads to the add route is added only when the session's getWxId
            // value is non-empty. This is decided once, on the first list, and is not checked
            // again on later loads.
            if (!TextUtils.isEmpty(UserSession.getWxId())) {
                View footer = LayoutInflater.from(activity).inflate(2131558794, ((ViewGroup)babyRv.getParent()), false);
                // An index of -1 appends the footer after any existing footers.
                adapter.addFooterView(footer, -1, RecyclerView.VERTICAL);
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/add_baby/0").navigation();

                    }
                });
            }

            // Registers the child view id, so taps on that view go to the child-click listener
            // below instead of the row listener.
            adapter.addChildClickViewIds(2131362395);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (view.getId() == 2131362395) {
                        // Position i is used directly as an index into studentList, the same list
                        // the adapter displays.
                        String studentId = String.valueOf(studentList.get(i).getId());
                        showUnbindDialog(studentId);
                    }
                }
            });


            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Tapping the current default row does nothing. Any other row opens the
                    // confirmation dialog for that student's id.
                    if (!studentList.get(i).isIsDefault()) {
                        String studentId = String.valueOf(studentList.get(i).getId());
                        showReviewDialog(studentId);
                    }

                }
            });

        } else {
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Asks for confirmation before unbinding. Only the positive button calls updateStatus; the
     * negative button has no listener and just closes the dialog.
     */
    private void showUnbindDialog(final String studentId) {
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);
        builder.setTitle(getString(2131821447));
        builder.setMessage("确定要解除绑定该帐号么？");
        builder.setPositiveButton(getString(2131820736), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.updateStatus(studentId);
            }
        });

        builder.setNegativeButton(getString(2131820705), null);
        builder.build().show();
    }

    /**
     * Same dialog layout but without a message. Confirming calls reviewStudent with the given id.
     */
    private void showReviewDialog(final String studentId) {
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);
        builder.setTitle(getString(2131821447));
        builder.setPositiveButton(getString(2131820736), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reviewStudent(studentId);
            }
        });

        builder.setNegativeButton(getString(2131820705), null);
        builder.build().show();
    }

    @Override
    public void showStudentId(String id) {

    }

    @Override
    public void showStudentRemark(String remark) {

    }

    @Override
    public int getLayoutId() {
        return 2131558703;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, 2131100572));
        StatusBarUtils.setLightStatusBar(activity, true);
        titleBar.setTitle(getString(2131821430));
        // The back action just finishes the activity.
        titleBar.setOnBackClickListener(view -> finish());
    }

    @Override
    public void initData() {
        // Loads the list once now, then again on every Note event. The Disposable is given to the
        // presenter so the subscription can be ended with it.
        presenter.getStudents();
        presenter.addDisposable(RxBus.getInstance().toObservable(Note.class).subscribe(o ->
                presenter.getStudents()
        ));
    }
}
