/*
 * Lists the devices of a managed class, one row per DeviceStatusListBean, with the device name, a
 * kind label and a mute control. devices must be assigned before the list is shown, because the
 * constructor only stores the context and getItemCount reads the list's size. Tapping the mute
 * icon passes the row position and the icon view to actionListener, then rebinds every row, so any
 * change the listener makes to a bean's mute status appears at once.
 */
package cn.com.beltalor.beltalor.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.ManagerClassBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class ManagerClassListAdapter extends RecyclerView.Adapter {

	public Context           context;
	/**
	 * Assigned from outside the constructor; it stays null until then.
	 */
	public List<ManagerClassBean.ResultBean.DeviceStatusListBean> devices;
	public ActionListener actionListener;

	@Override public int getItemCount() {
		return devices.size();
	}

	public ManagerClassListAdapter(Context context) {
		this.context = context;
	}

	@Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
	                                       int i) {
		DeviceViewHolder deviceViewHolder  = (DeviceViewHolder) viewHolder;
		ManagerClassBean.ResultBean.DeviceStatusListBean deviceBean = devices.get(i);
		// A mute status of 0 shows the first icon with the text_unmute label; any other value
		// shows the second icon with text_mute.
		int muteStatus = deviceBean.getMuteStatus();
		// Visibility is reset on every bind because the default branch below hides the icon, and a
		// recycled holder would otherwise keep it hidden.
		deviceViewHolder.muteIcon.setVisibility(View.VISIBLE);
		if(muteStatus == 0){
			Glide.with(context).load(Integer.valueOf(2131689974)).into(deviceViewHolder.muteIcon);
			deviceViewHolder.muteText.setText(R.string.text_unmute);
		}else{
			Glide.with(context).load(Integer.valueOf(2131689631)).into(deviceViewHolder.muteIcon);
			deviceViewHolder.muteText.setText(R.string.text_mute);
		}
		deviceViewHolder.nameView.setText(deviceBean.getName());
		// Types 1, 5 and 10 get their own labels and keep the mute icon. Every other type gets the
		// terminal label, loses the icon and has its mute text replaced with
		// text_disabled_operation.
		switch (deviceBean.getDevice().getType()){
			case 1:
				deviceViewHolder.typeView.setText("App");
				deviceViewHolder.muteIcon.setVisibility(View.VISIBLE);
				break;
			case 5:
				deviceViewHolder.typeView.setText("PC");
				deviceViewHolder.muteIcon.setVisibility(View.VISIBLE);
				break;
			case 10:
				deviceViewHolder.typeView.setText("微信小程序");
				deviceViewHolder.muteIcon.setVisibility(View.VISIBLE);
				break;
			default:
				deviceViewHolder.typeView.setText("终端");
				deviceViewHolder.muteIcon.setVisibility(View.GONE);
				deviceViewHolder.muteText.setText(R.string.text_disabled_operation);
		}
		// actionListener must be set before any icon is tapped. i is the position at bind time,
		// and notifyDataSetChanged afterwards rebinds all rows so icons and texts match the
		// updated beans.
		deviceViewHolder.muteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionListener.onActionClick(i,v);
				notifyDataSetChanged();
			}
		});

	}

	@NonNull @Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
	                                                  int i) {
		View deviceView = LayoutInflater.from(context).inflate(R.layout.layout_course_device_item,
				viewGroup,
				false);
		DeviceViewHolder deviceViewHolder = new DeviceViewHolder(deviceView);
		return deviceViewHolder;
	}

	public class DeviceViewHolder extends RecyclerView.ViewHolder {

		public TextView  nameView;
		public TextView  typeView;
		public ImageView muteIcon;
		public TextView muteText;

		public DeviceViewHolder(@NonNull View itemView) {
			super(itemView);
			nameView = (TextView) itemView.findViewById(R.id.nameView);
			typeView = (TextView) itemView.findViewById(R.id.typeView);
			muteIcon = (ImageView) itemView.findViewById(R.id.muteIcon);
			muteText = (TextView) itemView.findViewById(R.id.muteText);
		}
	}

	/**
	 * position indexes devices, and muteIcon is the view that was tapped.
	 */
	public interface ActionListener{
		void onActionClick(int position, View muteIcon);
	}

}
