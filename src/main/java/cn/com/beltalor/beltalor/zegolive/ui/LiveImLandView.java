/*
 * Shows the landscape chat overlay. It inflates its layout, binds a RecyclerView to an adapter
 * over the messages list, and registers one listener on the ZegoLiveService singleton. Each batch
 * of room messages becomes TextItem entries appended to that list. The adapter is then told about
 * the inserted range, and the list follows the newest entry only when the reader was already near
 * the end. User updates of type 2 raise the toast, and flag 1 also sets the notice text.
 */
package cn.com.beltalor.beltalor.zegolive.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.ZegoLiveService;
import app.model.bean.TextItem;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.zegolive.adpater.LiveImLandAdapter;

import com.pelnevo.common.ui.ToastLayout;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.List;

public class LiveImLandView extends FrameLayout {

    public TextView noticeText;
    public RecyclerView messageList;
    public ViewGroup containerView;
    public ToastLayout toastLayout;

    /**
     * Backing list handed to the adapter in bindViews. Only the room message callback appends to
     * it, and nothing here removes entries.
     */
    public List<TextItem> messages;

    public LiveImLandAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Stored before inflation because bindViews and the user-update callback read it to build the
     * adapter, the layout manager and the notice string.
     */
    public Context context;

    public LiveImLandView(@NonNull Context context) {
        this(context, null, 0);
    }

    public LiveImLandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must exist before initView, since bindViews passes this list to the adapter it creates.
        messages = new ArrayList<>();
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;

        inflate(context, R.layout.live_im_land_view, this);

        // Views must be bound before the listener is registered, because its callbacks touch
        // noticeText, toastLayout, adapter and layoutManager.
        bindViews();
        registerRoomCallback();
    }

    public final void registerRoomCallback() {
        ZegoLiveService.getInstance().addListener(new ZegoLiveService.LiveListener() {
            @Override
            public void onUserUpdate2(ZegoUserState[] updateUserList, int updateType) {
                for (ZegoUserState zegoUserState : updateUserList) {
                    // Only update type 2 affects the notice; for any other type the loop does
                    // nothing, though the adapter is still refreshed below.
                    if (updateType == 2) {
                        int updateFlag = zegoUserState.updateFlag;
                        // flag 1 shows the user's name with the notice, flag 2 only the toast
                        if (1 == updateFlag) {
                            noticeText.setText(zegoUserState.userName + LiveImLandView.this.context.getString(R.string.live_top_toast_leave));
                            toastLayout.animateShow();
                        } else if (2 == updateFlag) {
                            toastLayout.animateShow();
                        }
                    }
                }

                // Runs once per callback, after the whole batch, even when no flag matched.
                adapter.notifyDataSetChanged();

                scrollToBottomIfNear();
            }

            @Override
            public void onRoomMessage(ZegoRoomMessage[] zegoRoomMessages) {
                for (ZegoRoomMessage zegoRoomMessage : zegoRoomMessages) {
                    TextItem chatItem = new TextItem();
                    chatItem.setPosition(zegoRoomMessage.messageCategory);
                    chatItem.setTitle(zegoRoomMessage.content);
                    chatItem.setHint(zegoRoomMessage.fromUserID);
                    chatItem.setSubtitle(zegoRoomMessage.fromUserName);
                    messages.add(chatItem);
                }

                // The loop above has already appended the batch; notifying and scrolling run only
                // for a non-empty batch.
                if (null != zegoRoomMessages && zegoRoomMessages.length > 0) {
                    // When the adapter reports no items, a full refresh is used instead of a
                    // range.
                    if (adapter.getItemCount() == 0) {
                        LiveImLandView.this.adapter.notifyDataSetChanged();
                    } else {
                        // The new rows are the last ones: with 5 rows before and 3 new messages
                        // the count is 8, so rows 5 to 7 are reported as inserted.
                        LiveImLandView.this.adapter.notifyItemRangeInserted(LiveImLandView.this.adapter.getItemCount() - zegoRoomMessages.length, zegoRoomMessages.length);
                    }

                    scrollToBottomIfNear();
                }
            }
        });
    }

    /**
     * Scrolls to the last entry only when the last visible row is within two of the end. It runs
     * after new items are added, so the size already counts them: with 11 entries, last visible
     * row 9 meets the threshold 9 and the list jumps to row 10, while row 8 leaves the scroll
     * position alone.
     */
    public final void scrollToBottomIfNear() {
        if (layoutManager.findLastVisibleItemPosition() >= messages.size() - 2) {
            messageList.scrollToPosition(messages.size() - 1);
        }
    }

    public final void bindViews() {
        noticeText = findViewById(R.id.notice_text);
        messageList = findViewById(R.id.message_list);
        containerView = findViewById(R.id.container_view);
        toastLayout = findViewById(R.id.toast_layout);

        this.adapter = new LiveImLandAdapter(this.context, this.messages);
        this.layoutManager = new LinearLayoutManager(this.context);
        messageList.setLayoutManager(this.layoutManager);
        messageList.setAdapter(this.adapter);

        // The toast starts hidden; the user-update callback reveals it with animateShow.
        toastLayout.hide();
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
