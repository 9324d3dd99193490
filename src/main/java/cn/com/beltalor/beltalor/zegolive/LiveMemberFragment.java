/*
 * Shows who is in the live room and an "online count" title above the list. onCreateView inflates
 * the layout, builds a RecyclerView whose adapter shares the fragment's members list, then
 * registers a ZegoLiveService listener that edits that list in place as user updates arrive. The
 * current user is added first and is put back at the head of the list when a full reset arrives.
 * Every change ends in updateTitle, which both notifies the adapter and rewrites the count, so the
 * list and the title stay in step. initRecyclerView must run before initZegoListener because
 * updateTitle uses adapter and titleView.
 */
package cn.com.beltalor.beltalor.zegolive;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.zegolive.adpater.LiveMemberAdapter;

import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import app.stream.UserInfoBase;
import app.live.ZegoLiveService;
import app.live.ZegoUser;
import lib.text.span.SpannableBuilder;

import java.util.ArrayList;
import java.util.Iterator;

public class LiveMemberFragment extends Fragment {

    /**
     * context and activity both hold getActivity(), set in onCreate and again in onCreateView.
     */
    public Context context;
    public Activity activity;
    public RecyclerView recyclerView;
    public View rootView = null;
    public LiveMemberAdapter adapter;

    /**
     * Shared by reference with LiveMemberAdapter, so edits made to this list are what the adapter
     * shows after a notify.
     */
    public ArrayList<UserInfoBase> members = new ArrayList<>();
    /**
     * Once set, it also serves as the guard that keeps initZegoListener from registering a second
     * listener.
     */
    public UserInfoBase selfMember;

    public TextView titleView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        activity = getActivity();
        // Inflated with a null parent, so no parent layout params are applied; findView looks up
        // children through rootView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_live_member, null, false);
        initRecyclerView();
        initZegoListener();

        return rootView;
    }

    public final void initRecyclerView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        titleView = (TextView) findView(R.id.title);
        adapter = new LiveMemberAdapter(activity, members);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    public final void initZegoListener() {
        // When the view is recreated for the same fragment instance, selfMember survives, so only
        // the title is refreshed and no new listener is added.
        if (selfMember != null) {
            updateTitle();
            return;
        }
        selfMember = new UserInfoBase(ZegoUser.userId, ZegoUser.userName);
        members.add(selfMember);
        updateTitle();

        ZegoLiveService.getInstance().addListener(new ZegoLiveService.LiveListener() {
            @Override
            public void onRoomMessage(ZegoRoomMessage[] zegoRoomMessages) {

            }

            @Override
            public void onStreamUpdated2(int i, ZegoStreamInfo[] zegoStreamInfos) {

            }

            @Override
            public void onUserUpdate2(ZegoUserState[] zegoUserStates, int i) {

                // When i is 1 the list is reset to just selfMember before the states are applied;
                // otherwise the states are applied on top of the current list.
                if (i == 1) {
                    members.clear();
                    members.add(selfMember);
                }
                for (ZegoUserState state : zegoUserStates) {
                    // 1: user joined, 2: user left
                    if (1 == state.updateFlag) {
                        // Removing first keeps one entry per user ID: a repeated join for ID "a"
                        // drops the old entry and adds a new one at the end instead of a
                        // duplicate.
                        removeUser(state);
                        members.add(new UserInfoBase(state.userID, state.userName));
                    } else if (2 == state.updateFlag) {
                        removeUser(state);
                    }
                }
                updateTitle();

            }

            @Override
            public void onPublishStateChanged(boolean b, String s, String s1) {

            }

            @Override
            public void onPlayStateChanged(boolean b, String s, String s1) {

            }

            @Override
            public void onKickOut2(String s) {

            }

            @Override
            public void onDisconnect2(String s) {

            }
        });
    }

    /**
     * Removes at most the first entry whose userId equals state.userID; entries with a null userId
     * are skipped, and nothing changes when no entry matches.
     */
    public final void removeUser(ZegoUserState state) {
        Iterator<UserInfoBase> iterator = members.iterator();
        while (iterator.hasNext()) {
            String userId = iterator.next().userId;
            if (userId != null && userId.equals(state.userID)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Example: with self plus two joined users the title reads the ol_people text, then "3" in the
     * highlight color, then the people text. It uses getString and context, so the fragment must
     * be attached.
     */
    public final void updateTitle() {
        adapter.notifyDataSetChanged();
        SpannableBuilder builder = new SpannableBuilder();
        builder.append(getString(R.string.ol_people), new ForegroundColorSpan(context.getResources().getColor(R.color.color_d8d8d8)));
        builder.append(String.valueOf(members.size()), new ForegroundColorSpan(context.getResources().getColor(R.color.color_ffc420)));
        builder.append(getString(R.string.people), new ForegroundColorSpan(context.getResources().getColor(R.color.color_d8d8d8)));
        titleView.setText(builder);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        activity = getActivity();
    }

    /**
     * Looks in rootView first and falls back to getView(); returns null for a negative id or when
     * neither view exists.
     */
    public final View findView(@IdRes int id) {
        if (id < 0) {
            return null;
        }
        if (null != rootView) {
            return rootView.findViewById(id);
        }
        View view = getView();
        if (view == null) {
            return null;
        }
        return view.findViewById (id);
    }
}
