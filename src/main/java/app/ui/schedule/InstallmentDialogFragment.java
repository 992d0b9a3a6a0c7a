/*
 * Shows a full-screen dialog that lists installment options taken from the arguments bundle and
 * keeps exactly one of them marked as selected. onCreateView reads the arguments, builds the
 * adapter and preselects the first entry. selectInstallment clears every entry's flag, marks the
 * chosen one, caches its installment count, amount and tax, and refreshes the total and details
 * texts through updateSummary. The confirm button reports the cached values to the host captured
 * in onAttach, so onAttach must run before onCreateView.
 */
package app.ui.schedule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.InstallmentAdapter;
import app.wallet.callback.InstallmentListener;

import com.FensaLio.WebServices.PackageService.OrderInterestEntity;
import com.FensaLio.WebServices.PackageService.VectorOrderInterestEntity;
import com.priraren.smartspa.R;
import com.priraren.smartspa.custom.SpaceItemDecoration;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Full-screen dialog listing the installment options for a card payment. The chosen installment,
 * amount and tax are reported to the host through InstallmentListener.
 */
public class InstallmentDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment {

    private InstallmentListener listener;
    private VectorOrderInterestEntity installments;
    private TextView totalText;
    private TextView detailsText;
    private InstallmentAdapter installmentAdapter;
    /**
     * Boxed values stay null until selectInstallment runs; the confirm handler is attached only
     * after the first selection completes, so a click never reports them unset.
     */
    private Double selectedAmount;
    private Double selectedTax;
    private int selectedInstallment;
    private String cardName;
    private String lastFourDigits;

    /**
     * Arguments survive fragment recreation, which is why onCreateView re-reads all three values
     * from the bundle instead of keeping them in fields set here.
     */
    public static InstallmentDialogFragment newInstance(VectorOrderInterestEntity installments, String cardName, String lastFourDigits) {
        InstallmentDialogFragment f = new InstallmentDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("lista_parcelamento", installments);
        args.putString("name", cardName);
        args.putString("last_four_digits", lastFourDigits);
        f.setArguments(args);
        return f;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back only dismisses the dialog; the host gets no callback in that case.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Stretches the window to the full screen; without this the dialog would wrap its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        return dialog;
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must implement InstallmentListener, otherwise attaching throws ClassCastException.
        listener = (InstallmentListener) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        installments = (VectorOrderInterestEntity) getArguments().getSerializable("lista_parcelamento");
        cardName = getArguments().getString("name");
        lastFourDigits = getArguments().getString("last_four_digits");
        View rootView = inflater.inflate(R.layout.fragment_parcela_dialog, container, false);
        totalText = (TextView) rootView.findViewById(R.id.txTotal);
        detailsText = (TextView) rootView.findViewById(R.id.txDetails);
        TextView confirmText = (TextView) rootView.findViewById(R.id.txConfirm);
        try {
            RecyclerView installmentList = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            installmentList.setHasFixedSize(false);
            installmentList.setNestedScrollingEnabled(false);
            installmentList.addItemDecoration(new SpaceItemDecoration(getActivity(), R.dimen.medium_space, true, true));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            installmentList.setLayoutManager(linearLayoutManager);

            // The adapter receives the same host listener, so rows and the confirm button report
            // to one host.
            installmentAdapter = new InstallmentAdapter(getActivity(), listener, installments);
            installmentList.setAdapter(installmentAdapter);

            // An empty list makes get(0) throw; the catch below swallows it, leaving the view with
            // no selection and no confirm handler.
            OrderInterestEntity orderInterestEntity = installmentAdapter.getInstallments().get(0);
            selectInstallment(orderInterestEntity.installment);

            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInstallmentChosen(selectedInstallment, selectedAmount, selectedTax);
                }
            });

        } catch (Exception e) {
            // Any failure while setting up the list is only printed, and the partly built view is
            // still returned.
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Needs installmentAdapter, so it must not run before onCreateView. Example: with entries 1x,
     * 2x and 3x and installment 3, the flags become false, false, true and the cached values come
     * from the 3x entry.
     */
    public void selectInstallment(int installment) {

        for (OrderInterestEntity orderInterestEntity : installmentAdapter.getInstallments()) {
            orderInterestEntity.selected = false;
        }

        // Looked up here and again below; both lookups must hit the same entry for the cached
        // values and the selected flag to agree.
        OrderInterestEntity orderInterestEntity = installmentAdapter.findByInstallment(installment);
        selectedInstallment = orderInterestEntity.installment;
        selectedAmount = orderInterestEntity.installmentAmount;
        selectedTax = orderInterestEntity.interestTax;

        installmentAdapter.findByInstallment(installment).selected = true;
        // Redraws every row, because up to all flags changed in the loop above.
        installmentAdapter.notifyDataSetChanged();

        updateSummary(orderInterestEntity);


    }

    /**
     * Formats the amount as Brazilian reais in the pt-BR locale; for installment 3 and amount 50.0
     * the details read roughly "Compra em 3x de R$ 50,00 no cartão" followed by the card name and
     * last digits.
     */
    public void updateSummary(OrderInterestEntity orderInterestEntity) {
        final String StrRealLocale = "pt";
        final String StrRealCountry = "BR";
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale(StrRealLocale,
                StrRealCountry));
        Currency currency = Currency.getInstance("BRL");
        numberFormat.setCurrency(currency);
        String value = numberFormat.format(orderInterestEntity.installmentAmount);
        totalText.setText(value);
        detailsText.setText("Compra em " + orderInterestEntity.installment + "x de " + value + " no cart\u00e3o "+cardName+" de final "+lastFourDigits);

    }
}
