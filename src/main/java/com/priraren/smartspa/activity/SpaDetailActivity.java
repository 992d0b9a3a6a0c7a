/*
 * Shows the details of one branch, whose id comes in the "isSpaSchedule" intent extra. onCreate
 * binds the views, wires the confirm button, starts an asynchronous details request and loads the
 * branch image. The service later calls FensaLioFinished. On a nonzero code it shows a message and
 * closes the screen; otherwise it fills the title, address, phones and weekly hours. Confirming
 * opens HomeScheduleStep1Activity with the same id under request code 3321, and an OK result from
 * it is passed back to this screen's caller before the screen closes.
 */
package com.priraren.smartspa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.BranchService.BranchEntity;
import com.FensaLio.WebServices.BranchService.CustomBranchService;
import com.FensaLio.WebServices.BranchService.OpeningHourEntity;
import com.FensaLio.WebServices.BranchService.ResultSetOfBranchEntity;
import com.priraren.smartspa.R;

import app.client.core.util.AppUtils;

import java.util.Collections;
import java.util.Comparator;

public class SpaDetailActivity extends BaseActivity {

    private CustomBranchService branchService;
    private ImageView imageView;
    private ProgressBar progressBar;
    private TextView addressView;
    private TextView phoneView;
    private TextView scheduleView;
    private TextView confirmButton;

    /**
     * Branch id read from the intent, or -1 when the extra is missing; it is used for the details
     * request and the image, and is forwarded to the next screen.
     */
    private int spaId;
    /**
     * Set only by the GetDetails callback, so showDetails can only work after that callback has
     * run.
     */
    private BranchEntity branch;

    /**
     * The request is asynchronous and its result arrives in FensaLioFinished as "GetDetails". An
     * exception here is only printed, so the screen stays without details.
     */
    private void loadDetails() {
        try {
            branchService.GetDetailsAsync(spaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only from the GetDetails callback after a zero result code, so branch holds the entity
     * just received.
     */
    private void showDetails(){
        setTitle(branch.name);

        addressView.setText(branch.address +", "+ branch.number +", "+ branch.district+", "+ branch.zipCode);

        if(branch.phones != null && !branch.phones.isEmpty()){
            // Phones arrive as one ';'-separated string and are shown one per line, e.g. "A;B"
            // becomes "A\nB" with no break after the last one.
            String[] phones = branch.phones.split(";");
            String phonesStringText = "";
            for (int i = 0; i < phones.length; i++) {
                if(i > 0)
                    phonesStringText += "\n";
                phonesStringText += phones[i];
            }

            phoneView.setText(phonesStringText);
        }

        if(branch.hours != null && branch.hours.size() > 0){

            String text = "";
            // Sorts branch.hours in place by weekDay, so the lines come out from 1 (Domingo)
            // through 7 (Sábado) whatever order the service sent.
            Collections.sort(branch.hours, new Comparator<OpeningHourEntity>() {
                @Override
                public int compare(OpeningHourEntity h1, OpeningHourEntity h2) {
                    return (h1.weekDay - h2.weekDay);
                }
            });

            for (OpeningHourEntity openingHour: branch.hours){

                // Days with no opening time produce no line, so closed days are simply absent from
                // the text.
                if(openingHour.openingTime == null || openingHour.openingTime.isEmpty())
                    continue;

                // Only hours and minutes are kept, e.g. "09:00:00" becomes "09:00"; both times
                // need at least one ':' because index 1 is read.
                String[] openingTime = openingHour.openingTime.split(":");
                String[] closingTime = openingHour.closingTime.split(":");

                String opening = openingTime[0] +":"+ openingTime[1];
                String closing = closingTime[0] +":"+ closingTime[1];
                // A weekDay outside 1..7 adds no line; every line ends with a newline, so the text
                // has a trailing break.
                switch (openingHour.weekDay){
                    case 1:
                        text += "Domingo: "+ opening+" - "+closing+"\n";
                        break;

                    case 2:
                        text += "Segunda: "+ opening+" - "+closing+"\n";
                        break;
                    case 3:
                        text += "Terça: "+ opening+" - "+closing+"\n";
                        break;
                    case 4:
                        text += "Quarta: "+ opening+" - "+closing+"\n";
                        break;
                    case 5:
                        text += "Quinta: "+ opening+" - "+closing+"\n";
                        break;
                    case 6:
                        text += "Sexta: "+ opening+" - "+closing+"\n";
                        break;
                    case 7:
                        text += "Sábado: "+ opening+" - "+closing+"\n";
                        break;
                }
            }

            scheduleView.setText(text);
        }
    }

    protected void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpaDetailActivity.this, HomeScheduleStep1Activity.class);
                // The id travels under the same extra key that onCreate reads, and 3321 is the
                // code onActivityResult matches.
                intent.putExtra("isSpaSchedule", spaId);
                startActivityForResult(intent, 3321);
            }
        });
    }

    protected void bindViews() {

        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.image);
        addressView = findViewById(R.id.txAddress);
        phoneView = findViewById(R.id.txPhone);
        scheduleView = findViewById(R.id.txSchedule);
        confirmButton = findViewById(R.id.txConfirm);
    }

    @Override
    public void FensaLioFinished(String methodName, Object data) {
        // branch is assigned before the code check, so it is replaced even when the request
        // failed.
        if(methodName.equals("GetDetails")){
            ResultSetOfBranchEntity result = (ResultSetOfBranchEntity) data;
            branch = result.data;

            if(result.code != 0){
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                finish();
            }else{
                showDetails();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes a finished schedule back along the chain: an OK for 3321 makes this screen report
        // OK to its own caller and close.
        if(resultCode == Activity.RESULT_OK && requestCode == 3321){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spa_detail);
        setShowProgress(Boolean.TRUE);

        branchService = new CustomBranchService(this);

        // A missing extra gives -1, and the details request is still sent with that value.
        spaId = getIntent().getIntExtra("isSpaSchedule", -1);

        setupToolbar(true);
        bindViews();
        bindListeners();
        loadDetails();


        String route = "https://api.example/GetImage.ashx?Id=";
        // The image is requested by branch id in the query string, independently of the details
        // request started above.
        AppUtils.loadImage(this, route+spaId+"&ImageEntity=branch", progressBar, imageView);
    }
}
