/*
 * Lists booked sessions with who performs them, the service, the total price, a formatted date
 * line, the status and a marker for sessions that include products. The professional label and the
 * rest of the row report taps to two different SlotListener methods, so the two kinds of tap
 * arrive separately. Each bind parses the session's date string, so an entry whose date does not
 * match the expected pattern fails while it is being bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallet.callback.SlotListener;

import com.FensaLio.WebServices.SessionRequestService.SessionRequestEntity;
import com.priraren.smartspa.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class ScheduleAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SessionRequestEntity> sessions;
    private SlotListener listener;

    public ScheduleAdapter(Context context, SlotListener listener, List<SessionRequestEntity> sessions){

        this.context = context;
        this.sessions = sessions;
        this.listener = listener;

    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_my_schedule_item, parent, false);
        ScheduleViewHolder viewHolder = new ScheduleViewHolder(view);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SessionRequestEntity session = sessions.get(position);
        final ScheduleViewHolder viewHolder = (ScheduleViewHolder) holder;

        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        format.setCurrency(Currency.getInstance("BRL"));

        // A positive professionalId shows professionalName. Otherwise a non-empty selectedGender
        // shows the "man" string for exactly "male" and the "woman" string for any other value.
        // With no gender, the "indiferent" string is shown.
        String name = "";

        if (session.professionalId > 0) {
            name = session.professionalName;
        } else if (session.selectedGender != null && !session.selectedGender.isEmpty()) {
            name = session.selectedGender.equals("male") ? context.getString(R.string.man) : context.getString(R.string.woman);
        } else {
            name = context.getString(R.string.indiferent);
        }

        viewHolder.professionalLabel.setText(name);
        viewHolder.priceLabel.setText("" + format.format(session.sessionTotalValue));
        viewHolder.serviceLabel.setText(session.mainServiceTitle);

        // The input pattern expects year-month-day, a literal T, then 24-hour time with seconds;
        // LocalDateTime.parse throws on anything else.
        String toFormat = "YYYY-MM-dd'T'HH:mm:ss";
        org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern(toFormat);
        org.joda.time.LocalDateTime dateTime = org.joda.time.LocalDateTime.parse(session.sessionDate, formatter);
        // The output begins with a space, then hour, minute and half-day text, a literal pipe,
        // then day, "de", month name, "de" and year; Joda takes the month name from the default
        // locale.
        String date = dateTime.toString(org.joda.time.format.DateTimeFormat.forPattern(" HH:mm aa '|' dd 'de' MMMM 'de' YYYY"));

        viewHolder.dateLabel.setText(date);

        viewHolder.statusLabel.setText(context.getString(R.string.status) + " " + session.statusName);

        // Both branches set visibility so a recycled holder does not keep the product marker from
        // another session.
        if (session.productsValue > 0) {
            viewHolder.withProductLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.withProductLabel.setVisibility(View.GONE);
        }

        viewHolder.professionalLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes professional id, status and session id together; a session with no chosen
                // professional still reports its professionalId, which is then zero or negative.
                listener.onSlotSelected(session.professionalId, session.status, session.id, view);
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere else on the row reports only the session id.
                listener.onSlotClicked(session.id, view);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ScheduleViewHolder extends RecyclerView.ViewHolder
    {
        public TextView professionalLabel;
        public TextView serviceLabel;
        public TextView priceLabel;
        public TextView withProductLabel;
        public TextView dateLabel;
        public TextView statusLabel;

        public ScheduleViewHolder(View view){

            super(view);

            professionalLabel = (TextView) view.findViewById(R.id.txName);
            serviceLabel = (TextView) view.findViewById(R.id.txService);
            priceLabel = (TextView) view.findViewById(R.id.txPrice);
            withProductLabel = (TextView) view.findViewById(R.id.txWithProduct);
            dateLabel = (TextView) view.findViewById(R.id.txDate);
            statusLabel = (TextView) view.findViewById(R.id.txStatus);

        }

    }
}
