/*
 * Lists devices in a RecyclerView, with each row showing the device name, a type label and a mute
 * toggle. The adapter reads straight from the list handed to its constructor. Taps on a row's mute
 * icon go to the OnDeviceClickListener set through setListener, and then every row is rebound so
 * the new mute state shows.
 */
package cn.com.beltalor.ailearn.cylafen.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.ailearn.cylafen.bean.ManagerDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class ManagerClassListAdapter extends RecyclerView.Adapter {

    public Context context;
    public OnDeviceClickListener listener;
    public List<ManagerDeviceBean.DeviceStatusBean> deviceList = new ArrayList<ManagerDeviceBean.DeviceStatusBean>();

    public interface OnDeviceClickListener{
        void onDeviceClick(int position,View view);
    }

    public ManagerClassListAdapter(Context context, List<ManagerDeviceBean.DeviceStatusBean> deviceList){
        this.context = context;
        // Keeps the caller's list itself and replaces the empty default, so when the caller
        // changes that list the adapter sees the change on the next bind.
        this.deviceList = deviceList;
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder)holder;
        ManagerDeviceBean.DeviceStatusBean deviceBean  = deviceList.get(position);

        int muteStatus = deviceBean.getMuteStatus();
        // Rows are recycled, so visibility is reset to VISIBLE on every bind; otherwise a row last
        // used for an unrecognised device type would keep its icon hidden.
        deviceViewHolder.muteIcon.setVisibility(View.VISIBLE);
        // A status of 0 shows the unmuted icon with the class_device_mute text; any other value
        // shows the muted icon with class_device_no_mute.
        if (muteStatus == 0){
            deviceViewHolder.muteIcon.setImageResource(R.mipmap.live_manager_voice_no_mute);
            deviceViewHolder.muteText.setText(R.string.class_device_mute);
        }else{
            deviceViewHolder.muteIcon.setImageResource(R.mipmap.live_manager_voice_mute_icon);
            deviceViewHolder.muteText.setText(R.string.class_device_no_mute);
        }
        deviceViewHolder.nameText.setText(deviceBean.getName());
        switch (deviceBean.getDevice().getType()){
            case 1:
                deviceViewHolder.typeText.setText("App");
                break;
            case 5:
                deviceViewHolder.typeText.setText("PC");
                break;
            case 10:
                deviceViewHolder.typeText.setText("微信小程序");
                break;
            // Types other than 1, 5 and 10 get a generic label, a hidden mute icon and the
            // class_device_mute_disable text, which overrides the text set by the status branch
            // above.
            default:
                deviceViewHolder.typeText.setText("终端");
                deviceViewHolder.muteIcon.setVisibility(View.GONE);
                deviceViewHolder.muteText.setText(R.string.class_device_mute_disable);
                break;

        }
        // A new click listener is made on every bind and captures this bind's position, and
        // setListener must be called before any icon is tapped. notifyDataSetChanged then rebinds
        // all rows so that changes the listener makes to the list appear.
        deviceViewHolder.muteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeviceClick(position,view);
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(context).inflate(R.layout.fragment_manager_class_item,parent,false);
        DeviceViewHolder deviceViewHolder = new DeviceViewHolder(viewHolder);
        return deviceViewHolder;
    }

    public void setListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView typeText;
        public ImageView muteIcon;
        public TextView muteText;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.manager_device_name);
            typeText = itemView.findViewById(R.id.manager_device_type);
            muteIcon = itemView.findViewById(R.id.manager_mute_image);
            muteText = itemView.findViewById(R.id.manager_mute_text);
        }
    }
}
