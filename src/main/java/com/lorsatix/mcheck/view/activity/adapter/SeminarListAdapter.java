/*
 * Builds seminar rows showing a name, a date range and a status button. The button's label and
 * text colour come from the seminar's progress, early-bird-only and grant flags. Taps on a row's
 * title area or its status button reach this adapter's onClick, which reads the row position
 * stored in the tapped view's tag. It passes that position, with the view's id, to the
 * ListClickListener given at construction. Rows are recycled through a holder kept in the view
 * tag, as in the other list adapters.
 */
package com.lorsatix.mcheck.view.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.model.Seminar;

import java.util.ArrayList;

public class SeminarListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private ArrayList<Seminar> seminarList;
    private ViewHolder viewHolder;
    private ListClickListener listClickListener;

    public SeminarListAdapter(Context context, ArrayList<Seminar> seminarList, ListClickListener listClick) {
        this.seminarList = seminarList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listClickListener = listClick;
    }

    @Override
    public int getCount() {
        return seminarList.size();
    }

    @Override
    public Object getItem(int position) {
        return seminarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(ArrayList<Seminar> seminarList) {
        this.seminarList = seminarList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {

            viewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.adapter_seminar_list, parent, false);
            viewHolder.seminarName = (TextView) v.findViewById(R.id.txt_name_seminar_item);
            viewHolder.seminarTerm = (TextView) v.findViewById(R.id.txt_term_seminar_item);
            viewHolder.seminarStatus = (Button) v.findViewById(R.id.txt_seminar_status);
            viewHolder.seminarTitle = (LinearLayout) v.findViewById(R.id.seminar_title);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        Seminar seminar = (Seminar) getItem(position);
        viewHolder.seminarName.setText(seminar.getSeminarName());           // 세미나 명
        // Start and end dates are joined as they are; a null date appears as the text "null".
        viewHolder.seminarTerm.setText(seminar.getStartDate() + " ~ " + seminar.getEndDate());     // 세미나 기간

        String grantYn = seminar.getGrantYn();

        // With progress "Y", early-bird-only "N" gives the enter label whatever the grant.
        // Early-bird-only "Y" gives enter for grant "Y", wait for grant "N" and the early-bird
        // label for a null grant. The checks are separate ifs, but their conditions never overlap,
        // so at most one applies.
        if ("Y".equals(seminar.getProgressYn())) {

            if ("Y".equals(seminar.getEarlybirdOnlyYn()) && "Y".equals(seminar.getGrantYn())) {
                viewHolder.seminarStatus.setText(R.string.enter_seminar);
                viewHolder.seminarStatus.setTextColor(Color.parseColor("#00b050"));
            }
            if ("N".equals(seminar.getEarlybirdOnlyYn())) {
                viewHolder.seminarStatus.setText(R.string.enter_seminar);
                viewHolder.seminarStatus.setTextColor(Color.parseColor("#00b050"));
            }

            if ("Y".equals(seminar.getEarlybirdOnlyYn()) && "N".equals(seminar.getGrantYn())) {
                viewHolder.seminarStatus.setText(R.string.wait_seminar);
                viewHolder.seminarStatus.setTextColor(Color.parseColor("#ea5d36"));
            }
            if ("Y".equals(seminar.getEarlybirdOnlyYn()) && grantYn == null) {
                viewHolder.seminarStatus.setText(R.string.earlybird_seminar);
                viewHolder.seminarStatus.setTextColor(Color.parseColor("#ff9200"));
            }
        }

        // With progress "N" the grant flag alone decides: "N" shows wait, "Y" shows complete and
        // null shows the early-bird label. If the progress flag is neither value, or a flag holds
        // another string, no branch sets the button. It then keeps the text and colour last set on
        // that recycled row.
        if ("N".equals(seminar.getProgressYn())) {

            if ("N".equals(grantYn)) {
                viewHolder.seminarStatus.setText(R.string.wait_seminar);
                viewHolder.seminarStatus.setTextColor(Color.parseColor("#ea5d36"));
            }
            if ("Y".equals(grantYn)) {
                viewHolder.seminarStatus.setText(R.string.complete_seminar);
                viewHolder.seminarStatus.setTextColor(Color.parseColor("#7f7f7f"));
            }
            if (grantYn == null) {
                viewHolder.seminarStatus.setText(R.string.earlybird_seminar);
                viewHolder.seminarStatus.setTextColor(Color.parseColor("#ff9200"));
            }
        }

        // The position is stored again on every bind because a recycled view may now show a
        // different row; onClick relies on this tag to report the right position.
        viewHolder.seminarTitle.setTag(position);
        viewHolder.seminarTitle.setOnClickListener(this);

        viewHolder.seminarStatus.setTag(position);
        viewHolder.seminarStatus.setOnClickListener(this);

        return v;
    }

    public class ViewHolder {
        public TextView seminarName = null;
        public TextView seminarTerm  = null;
        public Button seminarStatus  = null;
        public LinearLayout seminarTitle  = null;
    }


    /**
     * Both clickable views share this handler. The view id tells the listener whether the title
     * area or the status button was tapped, and with no listener set the tap is ignored.
     */
    @Override
    public void onClick(View v) {
        if (listClickListener != null) {
            listClickListener.onListClickListener((Integer) v.getTag(), v.getId());
        }
    }

    public interface ListClickListener {
        public void onListClickListener(int position, int layoutId);
    }

}
