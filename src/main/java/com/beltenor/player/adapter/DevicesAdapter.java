package com.beltenor.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltenor.R;
import com.beltenor.player.upnp.ClingDevice;

/**
 * List of the casting devices found: each row shows the device's name and a tick on the device in use.
 */
public class DevicesAdapter extends ArrayAdapter<ClingDevice> {

    public DevicesAdapter(Context context) {
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.video_player_devices_items, parent, false);
        }
        ClingDevice device = getItem(position);
        TextView name = convertView.findViewById(R.id.tvName);
        View choose = convertView.findViewById(R.id.choose);
        // ClingDevice.toString gives the friendly name, with " *" while the device is still loading.
        name.setText(device == null ? "" : device.toString());
        choose.setVisibility(device != null && device.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
