/*
 * Lists the user's saved cards and links to adding a card and to each card's details. loadCards
 * shows the loading child of the flipper and starts the asynchronous GetCards request.
 * FensaLioFinished builds a new adapter from the reply and switches to the list child. The list is
 * reloaded on every resume, so a card added in AddCardActivity shows up on return. Leaving by Back
 * or the up arrow always returns RESULT_OK.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CardAdapter;
import app.wallet.callback.CardClickListener;

import com.FensaLio.WebServices.WalletService.CardEntity;
import com.FensaLio.WebServices.WalletService.ResultSetOfListOfCardEntity;
import com.FensaLio.WebServices.WalletService.VectorCardEntity;
import com.FensaLio.WebServices.WalletService.WalletService;
import com.priraren.smartspa.R;
import com.priraren.smartspa.custom.SpaceItemDecoration;

public class WalletActivity extends BaseActivity implements CardClickListener {

	private WalletService walletService;
	private CardAdapter cardsAdapter;
	private RecyclerView cardsList;
	private TextView addCardButton;
	private ViewFlipper flipper;

	/**
	 * Child 0 of the flipper is the loading view; it stays until the reply switches to child 1.
	 */
	private void loadCards() {
		flipper.setDisplayedChild(0);

		try {
			// If starting the request throws, the flipper stays on the loading view because no
			// reply will arrive.
			walletService.GetCardsAsync(session.getUser().userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showCards(VectorCardEntity cards) {
		cardsAdapter = new CardAdapter(this, this, cards);
		cardsList.setAdapter(cardsAdapter);
	}

	protected void setupAddCardButton() {
		addCardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WalletActivity.this, AddCardActivity.class);
				startActivity(intent);
			}
		});
	}

	protected void bindViews() {
		flipper = findViewById(R.id.viewFlipper);
		cardsList = findViewById(R.id.recyclerView);
		cardsList.setNestedScrollingEnabled(false);
		cardsList.setHasFixedSize(true);
		// Adds medium spacing around the card items.
		cardsList.addItemDecoration(new SpaceItemDecoration(this, R.dimen.medium_space, true, true));

		final LinearLayoutManager layoutManager =
				new LinearLayoutManager(this);

		cardsList.setLayoutManager(layoutManager);
		addCardButton = findViewById(R.id.txAddCard);
	}

	@Override
	public void FensaLioFinished(String methodName, Object requestResult) {

		if (methodName.equals("GetCards")) {
			ResultSetOfListOfCardEntity result = (ResultSetOfListOfCardEntity) requestResult;
			VectorCardEntity cards = result.data;

			// On a server error the message is shown as a toast and an empty list replaces the old
			// one, so stale cards do not stay on screen.
			if (result.code != 0) {
				Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
				showCards(new VectorCardEntity());
			} else {
				// A successful reply with no data is also shown as an empty list.
				showCards(cards != null ? cards : new VectorCardEntity());
			}

			flipper.setDisplayedChild(1);
		}
	}

	@Override
	public void onCardSelected(int id, View view) {
		Intent intent = new Intent(this, CardDetailActivity.class);
		// The adapter that was built from the last reply looks up the card by the clicked id.
		CardEntity card = cardsAdapter.findCardById(id);

		intent.putExtra("id", id);
		intent.putExtra("last_four_digits", card.lastDigits);
		// Month and year are joined without padding, so a month of 3 and a year of 2027 give
		// "3/2027".
		intent.putExtra("valid_until", card.expMonth +
				"/" + card.expYear);

		intent.putExtra("brand", card.brand);

		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK to the caller, whether or not the cards changed.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		walletService = new WalletService(this);

		setupToolbar(true);
		bindViews();
		setupAddCardButton();
		loadCards();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		switch (id) {
			case android.R.id.home:
				// The up arrow goes through the same path as Back, so it also returns RESULT_OK.
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs after onCreate and on every return to the screen, so each time it shows the
		// loading view and requests the cards again.
		loadCards();
	}
}
