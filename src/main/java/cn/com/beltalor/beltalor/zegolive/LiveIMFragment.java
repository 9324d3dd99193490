/*
 * Chat panel for a live room. onCreateView inflates the layout and wires the message list, send
 * button, 140-character input limit and tip text, then registers a listener on
 * ZegoLiveService.getInstance(). That listener appends user notices and incoming room messages to
 * the messages list given to LiveImPortAdapter. It also enables or disables sending on room-state
 * commands meant for everyone or for the current ZegoUser. A sent message is added locally only
 * after the SDK confirms it. updateNewMessageHint either keeps the list scrolled to the end or
 * shows an unread banner.
 */
package cn.com.beltalor.beltalor.zegolive;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.bean.BaseBean;
import app.model.bean.NamePair;
import app.model.bean.TextItem;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.zegolive.adpater.LiveImPortAdapter;

import com.pelnevo.common.ui.ToastLayout;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import ui.lazy.CenteredImageSpan;
import app.util.AppUtils;
import app.log.LogUtil;
import app.live.ZegoLiveService;
import app.live.ZegoUser;
import app.live.zego.command.LiveCommand;
import app.live.zego.command.RoomStateCommand;
import lib.text.span.SpannableBuilder;

import java.util.ArrayList;

public class LiveIMFragment extends Fragment {
    public View rootView = null;
    public RecyclerView recyclerView;
    public LiveImPortAdapter adapter;
    public EditText messageInput;
    public TextView sendButton;
    public TextView tipText;
    public ToastLayout toastLayout;
    public TextView unreadText;
    public LinearLayoutManager layoutManager;
    /**
     * Passed to the adapter in initViews; each append here is followed by a notify call on the
     * adapter.
     */
    public ArrayList<BaseBean> messages = new ArrayList<>();
    public Context context;
    /**
     * Only read in this class, so at 0 the unread check passes whenever messages is non-empty.
     */
    public int lastReadCount = 0;
    public Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned so both fields hold the current host activity when the views are built.
        context = getActivity();
        activity = getActivity();
        // Inflated with no parent, so container's layout params are not applied; rootView must be
        // set before initViews, which looks views up in it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_live_im_port, null, false);
        initViews();
        // Runs after initViews because the listener uses adapter, layoutManager and the views;
        // each call adds another listener to the service.
        registerImCallbacks();
        return rootView;
    }

    public final void initViews() {
        recyclerView = (RecyclerView) findViewSafe(R.id.rv_comments_out);
        messageInput = (EditText) findViewSafe(R.id.et_comments_out);
        sendButton = (TextView) findViewSafe(R.id.btn_send);
        tipText = (TextView) findViewSafe(R.id.tipText);
        toastLayout = (ToastLayout) findViewSafe(R.id.bulletinLayout);
        unreadText = (TextView) findViewSafe(R.id.unreadText);

        adapter = new LiveImPortAdapter(activity, messages);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The keyboard is toggled on every tap, even when sendMessage rejects the text.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
                AppUtils.toggleSoftInput(messageInput, context);
            }
        });
        // Starts enabled; a room-state command with state 1 disables it.
        setSendButtonState(0);
        // Caps typing at 140, and sendMessage checks the same limit on the trimmed text.
        messageInput.setFilters(new InputFilter[]{new MaxLengthFilter(140)});
        setTipText();
        toastLayout.hide();

    }

    public final void registerImCallbacks() {
        ZegoLiveService.getInstance().addListener(new ZegoLiveService.LiveListener() {
            @Override
            public void onUserUpdate2(ZegoUserState[] userStateList, int updateType) {
                for (ZegoUserState userState : userStateList) {
                    // Only updateType 2 with updateFlag 1 adds a str_live_user_in notice per user;
                    // the adapter is refreshed either way.
                    if (updateType == 2 && 1 == userState.updateFlag) {
                        messages.add(new NamePair(userState.userName, getString(R.string.str_live_user_in)));
                    }
                }
                adapter.notifyDataSetChanged();
                updateNewMessageHint();
            }

            @Override
            public void onRoomMessage(ZegoRoomMessage[] messageList) {
                // Sender id goes into hint and sender name into subtitle, matching how sendMessage
                // builds its own items.
                for (ZegoRoomMessage message : messageList) {
                    TextItem item = new TextItem();
                    item.setPosition(message.messageCategory);
                    item.setTitle(message.content);
                    item.setHint(message.fromUserID);
                    item.setSubtitle(message.fromUserName);
                    messages.add(item);
                }

                if (messageList != null && messageList.length > 0) {
                    if (adapter.getItemCount() == 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // The inserted range starts at size minus the new count: 10 messages after
                        // appending 3 gives start 7, count 3.
                        adapter.notifyItemRangeInserted(messages.size() - messageList.length, messageList.length);
                    }
                    updateNewMessageHint();
                }
            }

            @Override
            public void onCustomCommand(LiveCommand command) {
                if (command instanceof RoomStateCommand) {
                    final RoomStateCommand roomState = (RoomStateCommand) command;
                    // State 0 enables sending, state 1 disables it; an empty user id applies to everyone
                    if (roomState.getState() == 0) {
                        if (TextUtils.isEmpty(roomState.getUserId()) || roomState.getUserId().equals(ZegoUser.userId)) {
                            setSendButtonState(0);
                        }
                    } else if (roomState.getState() == 1) {
                        if (TextUtils.isEmpty(roomState.getUserId()) || roomState.getUserId().equals(ZegoUser.userId)) {
                            setSendButtonState(1);
                        }
                    }
                }
            }
        });
    }

    public final void scrollToBottom() {
        // Does nothing on an empty list, where size - 1 would be -1.
        if (messages.size() > 0) {
            recyclerView.scrollToPosition(messages.size() - 1);
            toastLayout.hide();
        }
    }

    public final void updateNewMessageHint() {
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Counts as at the bottom when the last visible row is within one of the end; with 20
        // messages, positions 18 and 19 scroll to 19, while 17 or earlier shows the banner.
        if (lastVisibleItemPosition >= messages.size() - 2) {
            recyclerView.scrollToPosition(messages.size() - 1);
            toastLayout.hide();
        } else if (messages.size() - lastReadCount > 0) {
            unreadText.setText(getString(R.string.str_live_un_read));
            toastLayout.animateShow();
        }
    }

    public void showToast(String toastString) {
        // Checks the activity captured earlier, but the toast uses getActivity() at call time.
        if (activity != null) {
            Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
            toast.setText(toastString);
            toast.show();
        }
    }

    public final void sendMessage() {
        // Trimmed before both checks, so whitespace-only input counts as empty and outer spaces
        // don't count toward 140.
        final String text = messageInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("发送的消息不能为空");
            return;
        }
        if (text.length() > 140) {
            showToast("发送字符不能超过140个");
            return;
        }
        ZegoLiveService zegoLiveService = ZegoLiveService.getInstance();
        // The item is appended only when the callback reports errorCode 0; on any other code the
        // input keeps its text.
        zegoLiveService.sendRoomMessage(1, 1, text, new IZegoRoomMessageCallback() {
            @Override
            public void onSendRoomMessage(int errorCode, String roomID, long messageID) {
                LogUtil.logError("LiveImFragment", "onSendRoomMessage==result:%d , roomId: %s, messageID: %d", errorCode, roomID, messageID);
                if (errorCode == 0) {
                    TextItem item = new TextItem();
                    item.setHint(ZegoUser.userId);
                    item.setSubtitle(ZegoUser.userName);
                    item.setTitle(text);
                    item.setPosition(1);
                    messages.add(item);
                    if (adapter.getItemCount() == 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemInserted(messages.size() - 1);
                    }
                    scrollToBottom();
                    // Cleared only after success, so a failed send leaves the text in place.
                    messageInput.setText("");
                }
            }
        });
    }


    public final void setTipText() {
        SpannableBuilder builder = new SpannableBuilder();
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, R.drawable.dialogue);
        // A single space carries the image span, so the icon takes that character's place at the
        // start of the tip.
        builder.append(" ", imageSpan);
        // Only the tip title and its two trailing spaces are bold; the hint after them is plain.
        builder.append(getString(R.string.str_live_tip) + "  ", new StyleSpan(Typeface.BOLD));
        builder.append(getString(R.string.str_live_tip_hint));
        tipText.setText(builder);
    }

    /**
     * Non-static so it can call the fragment's showToast.
     */
    public class MaxLengthFilter implements InputFilter {
        public int maxlength;

        public MaxLengthFilter(int maxLength) {
            this.maxlength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String comment = dest.toString();
            // 允许的字数
            int format = maxlength - (comment.length() - (dend - dstart));
            // 输入的字数
            int source1 = end - start;

            // With maxlength 140, dest at 138 chars and no selection, pasting 5 chars gives format
            // 2, so the toast shows and only the first 2 chars are kept; replacing a 3-char
            // selection in a full field gives format 3.
            if (format < source1) {
                showToast("最多只能输入" + maxlength + "个字");
            }
            // format小于等于0是不可以继续输入了
            if (format <= 0) {
                return "";
            }
            // format大于等于输入的，source原本是啥，就返回啥
            if (format >= source1) {
                return null;
            }
            // 允许的字数大于0小于输入字数，把从start到start+format的部分输入进去
            return source.subSequence(start, start + format);
        }

    }

    public final void setSendButtonState(int state) {
        // Any state other than 1 enables the button.
        if (state == 1) {
            sendButton.setTextColor(getResources().getColor(R.color.live_send_disable));
            sendButton.setEnabled(false);
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.qb_px_15));
            sendButton.setEnabled(true);
        }
    }

    public final View findViewSafe(int id) {
        // Negative ids return null without a lookup.
        if (id < 0) {
            return null;
        }
        // Prefers the inflated rootView, falls back to getView(), and returns null when neither
        // exists.
        return rootView != null ? rootView.findViewById(id) : getView() != null ? getView().findViewById(id) : null;
    }
}
