/*
 * Feeds a ListView with one row per Coupon, showing its name and description and one of two stamp
 * images chosen by the coupon's used flag. getView reuses recycled rows through a holder kept in
 * each view's tag, so the layout is inflated and searched only for new rows.
 */
package com.lorsatix.mcheck.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.model.Coupon;

import java.util.ArrayList;

public class CouponListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<Coupon> couponList;
    private ViewHolder viewHolder;

    public CouponListAdapter(Context context, ArrayList<Coupon> couponList) {
        this.couponList = couponList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Acts like setItems: it replaces the list reference rather than appending, so earlier items
     * are dropped. The new list is read on the next getCount or getView.
     */
    public void addAllitem(ArrayList<Coupon> items) {
        this.couponList = items;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, since size is called on it directly.
        return couponList.size();
    }

    @Override
    public Object getItem(int position) {
        return couponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(ArrayList<Coupon> couponList) {
        this.couponList = couponList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            viewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.adapter_coupon_list, parent, false);
            viewHolder.couponName = (TextView) v.findViewById(R.id.txt_name_coupon_title);
            viewHolder.couponDesc = (TextView) v.findViewById(R.id.txt_name_coupon_desc);
            viewHolder.couponImage_on = (ImageView) v.findViewById(R.id.coupon_stamp_on);
            viewHolder.couponImage_off = (ImageView) v.findViewById(R.id.coupon_stamp_off);
            v.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // The ListView passes a position in 0..getCount()-1; ArrayList.get throws for any other
        // index.
        Coupon data = (Coupon) getItem(position);

        viewHolder.couponName.setText(data.getCouponName());
        viewHolder.couponDesc.setText(data.getCouponDesc());

        // Only the exact value "Y" shows the off image; "N", null or anything else shows the on
        // image. Both visibilities are set on every bind, so a recycled row never keeps the
        // previous coupon's state.
        if ("Y".equals(data.getCouponUsedYn())) {
            viewHolder.couponImage_on.setVisibility(View.GONE);
            viewHolder.couponImage_off.setVisibility(View.VISIBLE);
        } else {
            viewHolder.couponImage_off.setVisibility(View.GONE);
            viewHolder.couponImage_on.setVisibility(View.VISIBLE);
        }
        return v;
    }

    private class ViewHolder {
        public TextView couponName = null;
        public TextView couponDesc = null;
        public ImageView couponImage_on  = null;
        public ImageView couponImage_off = null;
    }



}
