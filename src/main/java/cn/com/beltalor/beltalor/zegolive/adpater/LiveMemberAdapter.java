/*
 * Lists member names, one row per UserInfoBase, in the order of the list passed to the
 * constructor. The list is kept by reference, so its owner edits it and calls notifyDataSetChanged
 * to refresh the rows.
 */
package cn.com.beltalor.beltalor.zegolive.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import app.stream.UserInfoBase;

import java.util.ArrayList;
import java.util.List;

public class LiveMemberAdapter extends RecyclerView.Adapter {

    public List<UserInfoBase> members = new ArrayList<>();

    /**
     * The context argument is not stored.
     */
    public LiveMemberAdapter(Context context, List<UserInfoBase> user) {
        this.members = user;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberHolder) {
            // Only the user name is bound; other fields of the member are not shown.
            UserInfoBase member = members.get(position);
            MemberHolder memberHolder = (MemberHolder) holder;
            memberHolder.nameView.setText(member.getUserName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_live_member_item, parent, false);
        return new MemberHolder(view);
    }

    public class MemberHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public MemberHolder(View itemView) {
            super(itemView);
            // The name view is looked up by the id R.id.message inside vh_live_member_item.
            nameView = itemView.findViewById(R.id.message);
        }
    }
}
