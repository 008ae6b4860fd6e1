/*
 * Fills each RecyclerView row with one alarm from a list: a 12-hour clock time with AM/PM, its
 * days, an optional name, and an on/off switch whose colors follow the stored active flag.
 * onCreateViewHolder inflates a row and AlarmViewHolder looks up its views once; onBindViewHolder
 * then hands each reused holder to bindAlarm with a position into the same list. Switch toggles,
 * taps and long presses are reported through the ClickListener set with setListener, passing the
 * list itself, so the listener must be set before the user can touch a row, as every call uses it
 * without a null check.
 */
package com.calteno.flashoncall.sms.alarmclock.free.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmDataModel;
import com.calteno.flashoncall.sms.alarmclock.free.listeners.ClickListener;

import java.util.List;

public class AlarmListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy; getItemCount and every bind read it live, so the
     * caller must notify the adapter after changing it.
     */
    private List<AlarmDataModel> alarms;
    /**
     * Used only to resolve color resources while binding.
     */
    private Context context;
    /**
     * Receives switch toggles, row clicks and long clicks; null until setListener is called.
     */
    private ClickListener listener;

    /**
     * Sets the row's views from the alarm at position, then attaches a fresh switch listener;
     * since holders are reused, any view a branch skips keeps whatever the previous alarm left in
     * it.
     */
    public void bindAlarm(final AlarmViewHolder holder, final int position) {

        // Stays 0 unless the hour is past noon.
        int pmHour = 0;
        int hour = alarms.get(position).getHour();
        int minute = alarms.get(position).getMinute();

        // Repeating alarms list their days, each followed by a comma, so days A and B show as
        // "A,B,"; one-off alarms show their single day, and any other repeat value leaves the old
        // text in place.
        if (alarms.get(position).getRepeat().equals("yes")) {
            StringBuilder text = new StringBuilder("");
            for (int i = 0; i < alarms.get(position).getDays().size(); i++) {
                text.append(alarms.get(position).getDays().get(i));
                text.append(",");

            }
            holder.daysText.setText(text);
        } else if (alarms.get(position).getRepeat().equals("no")) {
            holder.daysText.setText(alarms.get(position).getSingleDay());
        }

        // The id, raw time and repeat value are written to their own views alongside the formatted
        // clock.
        holder.idText.setText(String.valueOf(alarms.get(position).getId()));
        holder.timeText.setText(String.valueOf(alarms.get(position).getTime()));
        holder.repeatText.setText(alarms.get(position).getRepeat());

        // A null or empty name hides the view with GONE, so it takes no space in the row.
        if (alarms.get(position).getName() != null && alarms.get(position).getName().length() > 0) {
            holder.nameText.setText(alarms.get(position).getName());
            holder.nameText.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setVisibility(View.GONE);
        }

        // Single-digit minutes get a leading zero, so 5 shows as "05" while 30 stays "30".
        if (String.valueOf(alarms.get(position).getMinute()).length() == 1) {
            holder.minuteText.setText("0" + String.valueOf(alarms.get(position).getMinute()));
        } else {
            holder.minuteText.setText(String.valueOf(alarms.get(position).getMinute()));
        }
        // Show the hour in 12-hour format with AM/PM
        if (hour > 12) {
            pmHour = hour - 12;
            if (String.valueOf(pmHour).length() == 1) {
                holder.hourText.setText("0" + pmHour + ":");
            } else {
                holder.hourText.setText(pmHour + ":");
            }
            holder.amPmText.setText("PM");
        } else if (hour == 12 && minute >= 0) {
            if (String.valueOf(hour).length() == 1) {
                holder.hourText.setText("0" + hour + ":");
            } else {
                holder.hourText.setText(hour + ":");
            }
            holder.amPmText.setText("PM");

        } else if (hour < 10) {
            // Hours below 10 are padded, e.g. 9 gives "09:" with AM, and midnight shows as 12 AM.
            // Hours 10 and 11 go to the last branch without padding.
            holder.hourText.setText(hour == 0 ? "12:" : "0" + hour + ":");
            holder.amPmText.setText("AM");

        } else {
            holder.hourText.setText(hour + ":");
            holder.amPmText.setText("AM");
        }

        // Colors and switch state follow the stored active flag. If the flag is null or any other
        // value, both stay as the reused row had them. A reused row's listener still belongs to
        // its previous alarm, so it is taken off before the switch is set; the listener below
        // takes its place.
        holder.alarmSwitch.setOnCheckedChangeListener(null);
        // Active rows get black time text, a green name and a red switch track; these match what
        // the listener sets when the switch is turned on, so a freshly bound row and a toggled row
        // look alike.
        if (alarms.get(position).getActive() != null && alarms.get(position).getActive().equals("yes")) {
            holder.hourText.setTextColor(context.getResources().getColor(R.color.black));
            holder.minuteText.setTextColor(context.getResources().getColor(R.color.black));
            holder.amPmText.setTextColor(context.getResources().getColor(R.color.black));
            holder.daysText.setTextColor(context.getResources().getColor(R.color.black));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.led_green));
            holder.alarmSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#FE344C")));
            holder.alarmSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            holder.alarmSwitch.setCheckedImmediately(true);
        } else if (alarms.get(position).getActive() != null && alarms.get(position).getActive().equals("no")) {
            holder.hourText.setTextColor(context.getResources().getColor(R.color.no_alarm_text));
            holder.minuteText.setTextColor(context.getResources().getColor(R.color.no_alarm_text));
            holder.amPmText.setTextColor(context.getResources().getColor(R.color.no_alarm_text));
            holder.daysText.setTextColor(context.getResources().getColor(R.color.no_alarm_text));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.no_alarm_text));
            holder.alarmSwitch.setCheckedImmediately(false);
            holder.alarmSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#CBCBCB")));
            holder.alarmSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }

        // Recolors the row at once and reports "yes" or "no" for the position captured at bind
        // time, together with the whole list.
        holder.alarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.hourText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.minuteText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.amPmText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.daysText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.led_green));
                    holder.alarmSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#FE344C")));
                    holder.alarmSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    // An IndexOutOfBoundsException from the listener is printed and swallowed, so
                    // the row keeps its new colors even if the update fails.
                    try {
                        listener.onSelected(position, alarms, "yes");
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.hourText.setTextColor(context.getResources().getColor(R.color.no_alarm_text));
                    holder.minuteText.setTextColor(context.getResources().getColor(R.color.no_alarm_text));
                    holder.amPmText.setTextColor(context.getResources().getColor(R.color.no_alarm_text));
                    holder.daysText.setTextColor(context.getResources().getColor(R.color.no_alarm_text));
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.no_alarm_text));
                    holder.alarmSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#CBCBCB")));
                    holder.alarmSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    try {
                        listener.onSelected(position, alarms, "no");
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; switch listeners attached by earlier binds also use the new
     * one, since they read this field when they fire.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public AlarmListAdapter(Context context, List<AlarmDataModel> alarms) {
        this.context = context;
        this.alarms = alarms;
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAlarm((AlarmViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlarmViewHolder(parent, viewType);
    }

    /**
     * Inflates without attaching (the false argument) because RecyclerView adds the row to its
     * parent itself; viewType is ignored, so every row uses the same layout.
     */
    public AlarmViewHolder createAlarmViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_alarm_list_item, parent, false);
        return new AlarmViewHolder(v);
    }

    /**
     * Holds the row's views, found once per inflated row, and forwards taps and long presses on
     * the whole row to the adapter's listener.
     */
    public class AlarmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView idText;
        TextView timeText;
        TextView daysText;
        TextView repeatText;
        TextView hourText;
        TextView minuteText;
        TextView amPmText;
        TextView nameText;
        SwitchButton alarmSwitch;

        public AlarmViewHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.alarmID);
            timeText = (TextView) itemView.findViewById(R.id.alarmTime);
            daysText = (TextView) itemView.findViewById(R.id.alarmDays);
            repeatText = (TextView) itemView.findViewById(R.id.alarmRepeat);
            hourText = (TextView) itemView.findViewById(R.id.alarmHour);
            minuteText = (TextView) itemView.findViewById(R.id.alarmMinute);
            amPmText = (TextView) itemView.findViewById(R.id.alarmAmPm);
            nameText = (TextView) itemView.findViewById(R.id.alarmName);
            alarmSwitch = (SwitchButton) itemView.findViewById(R.id.alarmSwitch);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed; that value is passed on unchanged.
            listener.onItemClick(view, getAdapterPosition(), alarms);
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onItemLongClick(view, getAdapterPosition(), alarms);
            // Returning true consumes the long press, so a plain click is not also fired for it.
            return true;
        }
    }
}
