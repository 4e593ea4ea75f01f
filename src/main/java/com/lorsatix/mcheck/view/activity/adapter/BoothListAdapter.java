/*
 * Feeds a ListView with one row per Booth from an in-memory list. Each row loads the booth's image
 * over the network with Picasso and shows one of two stamp images chosen by the booth's visit
 * flag. Rows are recycled: getView inflates the layout only when the ListView offers no old view,
 * and keeps the three image views in a holder stored as the view's tag.
 */
package com.lorsatix.mcheck.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.model.Booth;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BoothListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Booth> boothList;
    private ViewHolder viewHolder;

    public BoothListAdapter(Context context, ArrayList<Booth> boothList) {
        this.context = context;
        this.boothList = boothList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The list must be non-null, since size is called on it directly.
        return boothList.size();
    }

    @Override
    public Object getItem(int position) {
        return boothList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the list reference; the rows on screen change once notifyDataSetChanged is called
     * on this adapter.
     */
    public void setItems(ArrayList<Booth> boothList) {
        this.boothList = boothList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        // A null convertView means no row is free to recycle, so the layout is inflated and
        // searched once; otherwise the holder saved in the tag is reused, which avoids repeated
        // findViewById calls.
        if (v == null) {

            viewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.adapter_booth_list, parent, false);
            viewHolder.boothImg = (ImageView) v.findViewById(R.id.booth_img);
            viewHolder.stamp_on = (ImageView) v.findViewById(R.id.booth_stamp_on);
            viewHolder.stamp_off = (ImageView) v.findViewById(R.id.booth_stamp_off);
            v.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        Booth  booth = (Booth) getItem(position);

        // The booth's image URI is appended to a fixed server prefix; Picasso shows the loading
        // drawable until the request ends and the not-found drawable if it fails.
        Picasso.with(context)
                .load(String.format("http://booth-images.example:9090/mcheck%s", booth.getImageUri()))
                .placeholder(R.drawable.booth_loading)
                .error(R.drawable.booth_not_found)
                .into(viewHolder.boothImg);

        // Only the exact value "N" shows the off stamp; "Y", null or any other value shows the on
        // stamp.
        if ("N".equals(booth.getVisitCompleteYn())) {
            viewHolder.stamp_on.setVisibility(View.GONE);
            viewHolder.stamp_off.setVisibility(View.VISIBLE);
        } else {
            viewHolder.stamp_on.setVisibility(View.VISIBLE);
            viewHolder.stamp_off.setVisibility(View.GONE);
        }

        return v;
    }

    private class ViewHolder {
        public ImageView boothImg = null;       // 부스 홍보 이미지
        public ImageView stamp_on  = null;      // 부스 방문 ON 뱃지
        public ImageView stamp_off  = null;     // 부스 방문 Off
    }

}
