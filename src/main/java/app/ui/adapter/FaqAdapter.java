/*
 * Displays a list of frequently asked questions, binding each entry's title and description into a
 * row with two text views. The list is kept by reference and never replaced, and the rows have no
 * click handling.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priraren.smartspa.R;
import com.priraren.smartspa.entity.Faq;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Faq> faqs;

    public static class FaqViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, descriptionText;

        public FaqViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txTitle);
            descriptionText = view.findViewById(R.id.txDescription);
        }
    }

    /**
     * The context is accepted but not stored.
     */
    public FaqAdapter(Context context, List<Faq> faqs) {
        this.faqs = faqs;
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_faq_item, parent, false);

        return new FaqAdapter.FaqViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Faq faq = faqs.get(position);

        FaqViewHolder faqHolder = (FaqViewHolder) holder;

        faqHolder.titleText.setText(faq.getTitle());
        faqHolder.descriptionText.setText(faq.getDescription());
    }

    /**
     * The item id is the position, so it carries no identity of its own for the entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
