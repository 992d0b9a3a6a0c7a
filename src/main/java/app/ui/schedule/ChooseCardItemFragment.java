/*
 * Shows one card in a pager page and reports a tap to a CardChooseListener with its id, brand and
 * last digits. The card and the listener are set from outside before the page is shown.
 */
package app.ui.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.wallet.callback.CardChooseListener;

import com.FensaLio.WebServices.WalletService.CardEntity;
import com.priraren.smartspa.R;

/**
 * One pager page showing a saved card. A tap reports the card to the listener.
 */
public class ChooseCardItemFragment extends BaseWsdlFragment {

    private CardEntity card;
    private CardChooseListener listener;

    /**
     * Must be called before the view is created.
     */
    public void setCard(CardEntity card) {
        this.card = card;
    }

    public void setListener(CardChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once. Later calls return it with its first labels, but a tap
        // reads the card field at that moment, so a card set afterwards is reported without being
        // shown.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_choose_card_item, container, false);
            ((TextView) rootView.findViewById(R.id.txBrand)).setText(card.brand);
            ((TextView) rootView.findViewById(R.id.txNumber)).setText("**** **** **** " + card.lastDigits);
            ((TextView) rootView.findViewById(R.id.txValidUntil)).setText(card.expMonth + "/" + card.expYear);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The brand is passed as the cardName argument.
                    listener.onCardChosen(card.id, card.brand, card.lastDigits, v);
                }
            });
        }
        return rootView;
    }
}
