/*
 * Shows saved cards in a RecyclerView and reports taps to a CardClickListener by card id. The
 * adapter keeps the caller's list itself rather than a copy, so changes the caller makes to that
 * list show on the next bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallet.callback.CardClickListener;

import com.FensaLio.WebServices.WalletService.CardEntity;
import com.priraren.smartspa.R;

import java.util.List;

/**
 * Saved cards with brand, last digits and validity. A tap reports the card id, not the position.
 */
public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CardEntity> cards;
    private CardClickListener listener;

    /**
     * Looks up the three labels once per inflated row, so later binds only set text.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView brandText, numberText, validUntilText;

        public CardViewHolder(View view) {
            super(view);
            brandText = view.findViewById(R.id.txBrand);
            numberText = view.findViewById(R.id.txNumber);
            validUntilText = view.findViewById(R.id.txValidUntil);
        }
    }

    public CardAdapter(Context context, CardClickListener listener, List<CardEntity> cards) {
        this.context = context;
        this.listener = listener;
        this.cards = cards;
    }

    /**
     * Returns the first card with that id, or null.
     */
    public CardEntity findCardById(int id) {
        // Linear scan in list order, so with duplicate ids the earliest card wins.
        for (CardEntity card : cards) {
            if (card.id == id) {
                return card;
            }
        }
        return null;
    }

    /**
     * Inflating with attachToRoot false leaves attaching the row to RecyclerView.
     */
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_card_item, parent, false);

        return new CardViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CardEntity card = cards.get(position);

        // The cast holds because onCreateViewHolder only ever creates CardViewHolder.
        CardViewHolder cardHolder = (CardViewHolder) holder;
        cardHolder.brandText.setText(card.brand);
        // With lastDigits "4242" the row reads "**** **** **** 4242".
        cardHolder.numberText.setText("**** **** **** " + card.lastDigits);
        // Month and year are joined as given, with one slash between them.
        cardHolder.validUntilText.setText(card.expMonth + "/" + card.expYear);

        // A new listener on each bind makes a recycled row report the card it now shows, not an
        // earlier one.
        cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardSelected(card.id, v);
            }
        });
    }

    /**
     * The id is the position, so it shifts when cards are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
