/*
 * Shows a list of strings in a RecyclerView, one per row, each in yellow text. onCreateViewHolder
 * inflates a row and caches its single TextView in NumberViewHolder; onBindViewHolder passes the
 * holder to bindNumber, which reads the string at the same position from the list given to the
 * constructor.
 */
package com.calteno.flashoncall.sms.alarmclock.free.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calteno.flashoncall.sms.alarmclock.free.R;

import java.util.ArrayList;

public class NumberListAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The caller's list itself; the rows and the item count follow its current contents once the
     * adapter is notified of changes.
     */
    ArrayList<String> numbers;

    public NumberListAdapter(Context context, ArrayList<String> numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNumber((NumberViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNumberViewHolder(parent,viewType);
    }

    public NumberViewHolder createNumberViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_number, parent, false);
        return new NumberViewHolder(v);
    }

    public void bindNumber(NumberViewHolder holder, int position) {
        holder.numberText.setText(numbers.get(position));
        // The color is set on every bind, not only when the row is created, so a reused row always
        // shows yellow.
        holder.numberText.setTextColor(context.getResources().getColor(R.color.yellow_color));
    }


    public class NumberViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;

        public NumberViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.newNumber);
        }
    }

}
