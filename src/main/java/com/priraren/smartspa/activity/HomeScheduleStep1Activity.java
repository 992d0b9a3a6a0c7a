/*
 * Lets the user pick a service, one duration variation, a therapist gender, a date and a time,
 * then stores the picks and opens the next scheduling screen for a result. The service list comes
 * from one of three asynchronous calls started in loadData, and every reply returns through
 * FensaLioFinished, which fills the pager and the duration grid. The date and time pickers are
 * filled in one of two ways. Without a professional, loadDefaultSchedule fills them at once with a
 * fixed daily range. With a professional, loadWorkingTimes fills them only after the GetProfile
 * reply has triggered GetWorkingTimes. onConfirm reads both pickers as indexes into the dates list
 * and the active slot list, so those lists and the picker ranges must stay in step.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.DurationAdapter;
import app.ui.adapter.FragmentListPagerAdapter;
import app.wallet.callback.CardClickListener;
import app.wallet.callback.ScheduleMessageListener;
import app.ui.schedule.ScheduleMessageDialog;
import app.ui.schedule.ServiceItemFragment;
import app.storage.prefs.core.PreferencesHelper;

import com.FensaLio.WebServices.BranchService.BranchEntity;
import com.FensaLio.WebServices.BranchService.CustomBranchService;
import com.FensaLio.WebServices.BranchService.ResultSetOfBranchEntity;
import com.FensaLio.WebServices.ProfessionalService.CustomProfessionalService;
import com.FensaLio.WebServices.ProfessionalService.ProfessionalWorkingTimesEntity;
import com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalWorkingTimesEntity;
import com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalEntity;
import com.FensaLio.WebServices.ProfessionalService.VectorProfessionalWorkingTimesEntity;
import com.FensaLio.WebServices.ServiceEntity;
import com.FensaLio.WebServices.ServiceVariationEntity;
import com.FensaLio.WebServices.ServicesService.CustomServicesService;
import com.FensaLio.WebServices.ServicesService.ResultSetOfListOfServiceEntity;
import com.priraren.smartspa.R;
import com.shawnlin.numberpicker.NumberPicker;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * First scheduling step: the user picks a service, one duration variation, a therapist gender, a
 * date and a time. The picks are written through PreferencesHelper under keys such as serviceId, gender,
 * date and time, and then ScheduleServiceSuggestionActivity is started.
 */
public class HomeScheduleStep1Activity extends BaseProfessionalActivity implements CardClickListener, ScheduleMessageListener {
    /**
     * Chooses which slot list onConfirm reads: professionalTimes, the slots of today starting
     * after now plus the minimum notice, when true, and the full-day generalTimes when false. The
     * picker setup code and both date listeners flip it whenever the time picker's labels change.
     */
    private boolean useProfessionalTimes = true;
    private FragmentListPagerAdapter pagerAdapter;
    private PageIndicator pageIndicator;
    private ViewFlipper mainFlipper;
    private ViewFlipper durationFlipper;
    /**
     * Set only when the chosen service has instructions to show; onConfirm dismisses it when it is
     * non-null.
     */
    private ScheduleMessageDialog instructionsDialog;

    private ImageView nextButton;
    private ImageView previousButton;
    private NumberPicker datePicker;
    private NumberPicker timePicker;
    private TextView confirmButton;
    private LinearLayout genderLayout;
    private LinearLayout pickerLayout;
    private RecyclerView durationRecycler;

    private CustomProfessionalService professionalService;
    private CustomServicesService servicesService;
    private CustomBranchService branchService;

    private TextView manLabel;
    private TextView womanLabel;
    private TextView indifferentLabel;
    private ViewPager viewPager;

    /**
     * Read from the launching intent, with -1 when missing. Any value above 0 selects the
     * professional flow: the gender row is hidden, the profile is loaded, and the professional's
     * working times build the pickers.
     */
    private int professionalId;
    /**
     * Number of entries appended to generalTimes and generalTimeLabels. The time picker's max
     * value is this count minus one, so it must match the list sizes.
     */
    private int generalSlotCount;
    /**
     * Number of entries appended to professionalTimes and professionalTimeLabels, used the same
     * way as generalSlotCount.
     */
    private int professionalSlotCount;
    /**
     * Scratch value holding now plus the minimum notice, rounded to a quarter hour. The default
     * schedule also uses it as the first offered date and compares its day with today in the date
     * listener.
     */
    private LocalDateTime selectedDate;
    /**
     * One entry per date picker row; onConfirm reads it with the picker's value as index.
     */
    private List<LocalDateTime> dates;
    /**
     * Parallel to generalTimeLabels: the picker shows the labels and onConfirm reads the time at
     * the same index.
     */
    private List<LocalDateTime> generalTimes;
    private List<String> generalTimeLabels;
    /**
     * Parallel to professionalTimeLabels, indexed by the time picker value while
     * useProfessionalTimes is true.
     */
    private List<LocalDateTime> professionalTimes;
    private List<String> professionalTimeLabels;
    /**
     * Created on the first selectService call and reused after that. onConfirm and onCardSelected
     * read the current service's variations back from it through getDurations.
     */
    private DurationAdapter variationAdapter;
    /**
     * Replaced by whichever service reply arrives; its order matches the pager pages, so
     * viewPager.getCurrentItem() indexes it.
     */
    private List<ServiceEntity> services;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_schedule_step_1);
        screenName = "Agendar Sessão";
        // The three service clients are built with this activity, and their replies are dispatched
        // by method name in FensaLioFinished.
        professionalService = new CustomProfessionalService(this);
        servicesService = new CustomServicesService(this);
        branchService = new CustomBranchService(this);
        // The "isSpaSchedule" extra is kept in branchId. A value above 0 is used in
        // loadData as the id for GetDetailsAsync, and the same value is passed on to the next
        // screen.
        branchId = getIntent().getIntExtra("isSpaSchedule", -1);
        // professionalId must be read before bindViews, because bindViews hides the gender row
        // based on it.
        professionalId = getIntent().getIntExtra("professionalId", -1);
        // bindViews has to run before setupListeners and the loaders, which all use the view
        // fields it assigns.
        setupToolbar(true);
        bindViews();
        setupListeners();
        // Without a professional, the pickers are filled right away from the fixed schedule. With
        // one, they stay empty until the GetWorkingTimes reply arrives.
        if (professionalId < 1) {
            loadDefaultSchedule();
        }
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3321 is the request code onConfirm uses to start the suggestion screen. When that screen
        // returns RESULT_OK, this screen passes RESULT_OK back to its own caller and closes, so
        // the whole chain of scheduling screens closes together.
        if (resultCode == RESULT_OK && requestCode == 3321) {
            setResult(RESULT_OK);
            finish();
        }
    }

    protected void bindViews() {
        nextButton = (ImageView) findViewById(R.id.imgServiceNext);
        previousButton = (ImageView) findViewById(R.id.imgServicePrevious);
        datePicker = (NumberPicker) findViewById(R.id.datePicker);
        timePicker = (NumberPicker) findViewById(R.id.timePicker);
        confirmButton = (TextView) findViewById(R.id.txConfirm);
        genderLayout = (LinearLayout) findViewById(R.id.layGender);
        pickerLayout = (LinearLayout) findViewById(R.id.layPicker);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        durationRecycler = (RecyclerView) findViewById(R.id.recyclerViewDuration);
        mainFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        durationFlipper = (ViewFlipper) findViewById(R.id.viewFlipperDuration);
        manLabel = (TextView) findViewById(R.id.txMan);
        womanLabel = (TextView) findViewById(R.id.txWoman);
        indifferentLabel = (TextView) findViewById(R.id.txIndiferent);

        // In the professional flow the gender choice is not offered; setupListeners still stores
        // -1 for it.
        if (professionalId > 0) {
            genderLayout.setVisibility(View.GONE);
        }
    }

    protected void setupListeners() {
        // Each of the three labels shrinks its text uniformly between 8 and 18 sp, in steps of 2
        // sp, to fit its box.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(manLabel, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                manLabel, 8, 18, 2, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(womanLabel, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                womanLabel, 8, 18, 2, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(indifferentLabel, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                indifferentLabel, 8, 18, 2, TypedValue.COMPLEX_UNIT_SP);

        // A service with non-empty instructions shows them in a dialog first. Any other service
        // goes straight to onConfirm, which dismisses the dialog when one was shown.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackSelectContent("Click", "Confirmar");

                // The current page index picks the service, so services must already hold the
                // loaded list when the button is tapped.
                final ServiceEntity selectedService = services.get(viewPager.getCurrentItem());
                if (selectedService.instructions != null && !selectedService.instructions.isEmpty()) {
                    instructionsDialog = ScheduleMessageDialog.newInstance(selectedService.instructions);
                    instructionsDialog.show(getSupportFragmentManager(), "dialog");
                } else {
                    onConfirm();
                }
            }
        });

        // Steps back one page without animation and stops at the first page; the page change
        // listener then calls selectService.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
                }
            }
        });

        // Steps forward one page and stops at the last one, the page whose index is
        // services.size() - 1.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager.getCurrentItem() != services.size() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change resets the variation choice to the first variation of the
                // newly shown service.
                selectService(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        durationRecycler.setNestedScrollingEnabled(false);
        durationRecycler.setHasFixedSize(true);
        // The duration cards are laid out in a grid of three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        durationRecycler.setLayoutManager(gridLayoutManager);

        // Stores -1 at the start so a gender saved during an earlier visit does not carry over.
        saveGender(-1);
        // Each label colours itself with selected_1 and resets the other two to blue_1, then
        // stores 0 for man, 1 for woman or -1 for indifferent.
        manLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manLabel.setBackgroundColor(ContextCompat.getColor(HomeScheduleStep1Activity.this, R.color.selected_1));
                womanLabel.setBackgroundColor(ContextCompat.getColor(HomeScheduleStep1Activity.this, R.color.blue_1));
                indifferentLabel.setBackgroundColor(ContextCompat.getColor(HomeScheduleStep1Activity.this, R.color.blue_1));
                saveGender(0);
            }
        });

        womanLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manLabel.setBackgroundColor(ContextCompat.getColor(HomeScheduleStep1Activity.this, R.color.blue_1));
                womanLabel.setBackgroundColor(ContextCompat.getColor(HomeScheduleStep1Activity.this, R.color.selected_1));
                indifferentLabel.setBackgroundColor(ContextCompat.getColor(HomeScheduleStep1Activity.this, R.color.blue_1));
                saveGender(1);
            }
        });

        indifferentLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manLabel.setBackgroundColor(ContextCompat.getColor(HomeScheduleStep1Activity.this, R.color.blue_1));
                womanLabel.setBackgroundColor(ContextCompat.getColor(HomeScheduleStep1Activity.this, R.color.blue_1));
                indifferentLabel.setBackgroundColor(ContextCompat.getColor(HomeScheduleStep1Activity.this, R.color.selected_1));
                saveGender(-1);
            }
        });
    }

    /**
     * Flipper child 0 is shown while loading, because loadData passes false, and child 1 after a
     * successful reply. The arrows appear only together with child 1.
     */
    private void showServices(boolean enabled) {
        if (enabled) {
            mainFlipper.setDisplayedChild(1);
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        } else {
            mainFlipper.setDisplayedChild(0);
            nextButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
        }
    }

    /**
     * Snaps the minute up to the next quarter, read through getMinuteOfHour(). Example: minute 0 → 15, minute 14
     * → 15, minute 15 → 30, minute 44 → 45. Minutes 45–59 first go through plusHours(1) and then get
     * minute 0. An exact quarter is always pushed to the next one, never kept.
     */
    private LocalDateTime roundToQuarterHour(LocalDateTime time) {
        int minute = time.getMinuteOfHour();
        LocalDateTime rounded = time;

        if (minute < 15) {
            // The five-argument constructor sets seconds and milliseconds to zero, so 10:07:42
            // becomes 10:15:00.
            rounded = new LocalDateTime(time.getYear(), time.getMonthOfYear(), time.getDayOfMonth(), time.getHourOfDay(), 15);
        } else if (minute >= 15 && minute < 30) {
            rounded = new LocalDateTime(time.getYear(), time.getMonthOfYear(), time.getDayOfMonth(), time.getHourOfDay(), 30);
        } else if (minute >= 30 && minute < 45) {
            rounded = new LocalDateTime(time.getYear(), time.getMonthOfYear(), time.getDayOfMonth(), time.getHourOfDay(), 45);
        } else if (minute <= 59) {
            // Example: 10:50 becomes 11:50 and then 11:00. At 23:50, plusHours moves the date to
            // the next day, giving 00:00 of that day.
            time = time.plusHours(1);
            rounded = new LocalDateTime(time.getYear(), time.getMonthOfYear(), time.getDayOfMonth(), time.getHourOfDay(), 0);
        }

        return rounded;
    }

    /**
     * Picks one source for the service list: the professional's profile, a branch, or the services
     * for the stored city_state_selected. The reply is handled in FensaLioFinished. Exceptions
     * thrown while starting a call are only printed, so the screen stays on the loading child.
     */
    private void loadData() {
        showServices(false);

        try {
            if (professionalId > 0) {
                // Sends the signed-in user's id with the profile request; the reply arrives as
                // "GetProfile".
                professionalService.GetProfileAsync(professionalId, session.getUser().userId);
            } else if (branchId > 0) {
                // The reply arrives as "GetDetails". professionalEntity, a field of the base
                // class, is cleared so no professional is carried into the later steps.
                branchService.GetDetailsAsync(branchId);
                professionalEntity = null;
            } else {
                // An empty string is sent as it is when no city has been stored.
                String cityState = PreferencesHelper.getString("city_state_selected", "");
                servicesService.GetServicesAsync(cityState);
                professionalEntity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the first variation selected and clears the rest. For example, three variations become
     * true, false, false, so there is one preselected duration whenever the list has entries.
     */
    private void selectService(int position) {
        if (services != null && services.size() > 0) {
            final ServiceEntity selectedService = services.get(position);

            for (int i = 0; i < selectedService.variations.size(); i++) {
                if (i == 0) {
                    selectedService.variations.get(i).selected = true;
                } else {
                    selectedService.variations.get(i).selected = false;
                }
            }

            // The first call builds the adapter and attaches it; later calls hand over the new
            // service's variations through setDurations and refresh the whole grid.
            if (variationAdapter == null) {
                variationAdapter = new DurationAdapter(this, this, selectedService.variations);
                durationRecycler.setAdapter(variationAdapter);
            } else {
                variationAdapter.setDurations(selectedService.variations);
                variationAdapter.notifyDataSetChanged();
            }

            // Flipper child 1 shows the duration grid once it is filled.
            durationFlipper.setDisplayedChild(1);
        } else {
            // Reached when a reply carried no services, because each reply calls selectService(0)
            // even with zero pages. The screen then closes.
            Toast.makeText(this, "Serviços não encontrados", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void FensaLioFinished(String methodName, Object data) {
        // Each method name matches its own branch, and the branches are checked one after another
        // against the same name.
        if (methodName.equals("GetServices")) {
            ResultSetOfListOfServiceEntity response = (ResultSetOfListOfServiceEntity) data;
            // services is assigned before the code is checked, so an error reply also replaces the
            // list.
            services = response.data;

            // On an error code only a toast is shown; the screen stays on the loading child while
            // the picker row still appears.
            if (response.code != 0) {
                Toast.makeText(this, response.message, Toast.LENGTH_LONG).show();
            } else {
                List<Fragment> fragments = new ArrayList<>();
                for (ServiceEntity service : services) {
                    ServiceItemFragment fragment = new ServiceItemFragment();
                    fragment.setService(service);
                    fragments.add(fragment);
                }

                pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);

                // Only this branch attaches the circle indicator to the pager.
                pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
                pageIndicator.setViewPager(viewPager);

                // Fills the duration grid for page 0 directly instead of waiting for a page
                // change.
                selectService(0);

                confirmButton.setEnabled(true);
                showServices(true);
            }

            // The picker row becomes visible whether or not the reply succeeded.
            pickerLayout.setVisibility(View.VISIBLE);
        }

        if (methodName.equals("GetDetails")) {
            ResultSetOfBranchEntity result = (ResultSetOfBranchEntity) data;
            BranchEntity branch = result.data;

            int code = result.code;
            // Services come from the branch's offeredServices list.
            services = branch.offeredServices;

            if (code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            } else {
                List<Fragment> fragments = new ArrayList<>();

                // A null or empty list produces no pages; selectService(0) then shows the
                // not-found toast and closes the screen.
                if (services != null && services.size() > 0) {
                    for (ServiceEntity service : services) {
                        ServiceItemFragment fragment = new ServiceItemFragment();
                        fragment.setService(service);
                        fragments.add(fragment);
                    }
                }

                pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);
                selectService(0);

                confirmButton.setEnabled(true);
                showServices(true);
            }

            pickerLayout.setVisibility(View.VISIBLE);
        }

        if (methodName.equals("GetProfile")) {
            ResultSetOfProfessionalEntity result = (ResultSetOfProfessionalEntity) data;
            // Keeps the profile in professionalEntity for later steps, and its providedServices
            // become the service list.
            professionalEntity = result.data;

            int code = result.code;
            services = professionalEntity.providedServices;

            if (code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            } else {
                List<Fragment> fragments = new ArrayList<>();

                if (services != null && services.size() > 0) {
                    for (ServiceEntity service : services) {
                        ServiceItemFragment fragment = new ServiceItemFragment();
                        fragment.setService(service);
                        fragments.add(fragment);
                    }
                }

                pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);
                selectService(0);

                confirmButton.setEnabled(true);
                showServices(true);

                // The working times are requested only after a successful profile reply, using the
                // profile's id. The picker row is revealed by that later reply, not here.
                try {
                    professionalService.GetWorkingTimesAsync(professionalEntity.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (methodName.equals("GetWorkingTimes")) {
            ResultSetOfListOfProfessionalWorkingTimesEntity result = (ResultSetOfListOfProfessionalWorkingTimesEntity) data;
            VectorProfessionalWorkingTimesEntity workingTimes = result.data;

            // A failed working-times reply closes the screen, since no date could be offered.
            if (result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                finish();
            } else {
                loadWorkingTimes(workingTimes);
            }

            pickerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes -1 first and overwrites it only for 0 or 1. Any other value, such as 5, leaves -1
     * stored.
     */
    private void saveGender(int gender) {
        PreferencesHelper.putInt("gender", -1);
        if (gender == 0 || gender == 1) {
            PreferencesHelper.putInt("gender", gender);
        }
    }

    @Override
    public void onConfirm() {
        super.onConfirm();

        if (instructionsDialog != null) {
            instructionsDialog.dismiss();
        }

        // Stores the keys of whichever variation is selected. When none is selected, no service
        // keys are written in this call and earlier stored values stay.
        final ServiceEntity selectedService = services.get(viewPager.getCurrentItem());
        for (ServiceVariationEntity variation : variationAdapter.getDurations()) {
            if (variation.selected) {
                trackSelectContent("Duração | Preço", variation.executionTime + " | " + variation.price);

                PreferencesHelper.putInt("serviceId", selectedService.id);
                // The title is read from the same page index as the service id, so name and id
                // belong to one service.
                PreferencesHelper.putString("serviceName", services.get(viewPager.getCurrentItem()).title);
                PreferencesHelper.putInt("serviceDuration", variation.executionTime);
                PreferencesHelper.putDouble("servicePrice", variation.price);
                PreferencesHelper.putInt("serviceVariationId", variation.id);
            }
        }

        // The tracking label maps -1 to the indifferent text, 0 to man, 1 to woman, and any other
        // value to an empty string.
        int gender = PreferencesHelper.getInt("gender", -1);
        trackSelectContent("Escolha do Terapeuta", gender != -1 ? gender == 0 ? getString(R.string.man) : gender == 1 ? getString(R.string.woman) : "" : getString(R.string.indiferent));

        // The picker value indexes dates, whose entries keep the rounded time of day from when the
        // list was built.
        LocalDateTime date = dates.get(datePicker.getValue());
        // Uses professionalTimes only while useProfessionalTimes is true and the list has entries;
        // otherwise generalTimes is used. The time picker value is the index in both cases.
        LocalDateTime time = useProfessionalTimes ? professionalTimes.size() > 0 ? professionalTimes.get(timePicker.getValue()) : generalTimes.get(timePicker.getValue()) : generalTimes.get(timePicker.getValue());

        // An unset minimum (-1) turns the notice check off. The hours count is truncated: with now
        // at 10:20 and a session at 12:05, the gap of 1 h 45 min counts as 1.
        int minimumTime = PreferencesHelper.getInt("minimumSessionRequestTime", -1);
        // Whole hours from now to the chosen day at the chosen time; time carries its slot list's day, not the chosen one.
        int hoursUntilSession = org.joda.time.Hours.hoursBetween(LocalDateTime.now(), date.withTime(time.getHourOfDay(), time.getMinuteOfHour(), 0, 0)).getHours();
        // The notice rule applies only when minimumSessionRequestTime (in hours) is above 0 and the
        // computed gap is positive but below it. Example: a minimum of 2 with a gap of 1 shows the
        // toast and returns. A gap of 0 or less is not blocked.
        if (minimumTime > 0 && hoursUntilSession > 0 && hoursUntilSession < minimumTime) {
            Toast.makeText(this, getString(R.string.minimum_time, "" + minimumTime), Toast.LENGTH_LONG).show();
            return;
        }

        // Date and time are stored separately as the ISO text from LocalDateTime.toString.
        PreferencesHelper.putString("date", date.toString());
        PreferencesHelper.putString("time", time.toString());
        trackSelectContent("Data | Horário", date.toString() + " " + time.toString());

        // The branch id is handed on under the same "isSpaSchedule" key, and request code 3321 is
        // the one onActivityResult checks.
        Intent intent = new Intent(this, ScheduleServiceSuggestionActivity.class);
        intent.putExtra("isSpaSchedule", branchId);
        startActivityForResult(intent, 3321);
    }

    /**
     * Single choice: the variation whose id equals the given id is selected and all others are
     * cleared. An id that matches none clears them all, and the grid is then redrawn in full.
     */
    @Override
    public void onCardSelected(int id, View view) {
        for (ServiceVariationEntity variation : variationAdapter.getDurations()) {
            if (id == variation.id) {
                variation.selected = true;
            } else {
                variation.selected = false;
            }
        }
        variationAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the date list, and the slot lists of its first day, from the professional's working
     * times. A date is added once for every entry whose weekDay matches, so a weekday with two
     * entries appears twice.
     */
    private void loadWorkingTimes(VectorProfessionalWorkingTimesEntity workingTimes) {
        final List<String> dateLabels = new ArrayList<>();
        dates = new ArrayList<>();
        professionalTimeLabels = new ArrayList<>();
        professionalTimes = new ArrayList<>();
        generalTimeLabels = new ArrayList<>();
        generalTimes = new ArrayList<>();

        // Date labels show the abbreviated month, the weekday name and the two-digit day.
        final org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("MMM, EEEE, dd");
        // Starts at now and moves forward one day on each outer iteration.
        LocalDateTime currentDate = new LocalDateTime();

        // Read as hours; the default -1 moves the start of the slots one hour back from now.
        int minimumTime = PreferencesHelper.getInt("minimumSessionRequestTime", -1);

        // Inclusive bound: eight iterations, i = 0 to 7.
        for (int i = 0; i <= 7; i++) {
            // shift the weekday numbering to the one used by the working times
            final int day = currentDate.getDayOfWeek() == 7 ? 1 : currentDate.getDayOfWeek() + 1;

            // With the shifted numbering, Joda's Sunday (7) matches weekDay 1, Monday (1) matches
            // 2, and Saturday (6) matches 7.
            for (ProfessionalWorkingTimesEntity time : workingTimes) {
                if (time.weekDay == day) {
                    selectedDate = LocalDateTime.now();
                    final String start = time.startTime;
                    // Times are split on ":", and only parts 0 and 1 are read as hour and minute.
                    // For "08:30:00", the seconds part is ignored.
                    final String startSplit[] = start.split(":");
                    final String end = time.endTime;
                    final String endSplit[] = end.split(":");

                    // The hour getHourOfDay() and minute getMinuteOfHour() of now plus the minimum, rounded, are carried
                    // into currentDate through withTime, the same on every day.
                    selectedDate = selectedDate.plusHours(minimumTime);
                    // Example: now 10:05 with a minimum of 2 gives 12:05, rounded to 12:15. An
                    // unset minimum gives 9:05, rounded to 9:15.
                    selectedDate = roundToQuarterHour(selectedDate);
                    currentDate = currentDate.withTime(selectedDate.getHourOfDay(), selectedDate.getMinuteOfHour(), 0, 0);

                    // Only on the first day: when selectedDate.isAfter() holds against today's end time,
                    // the remaining entries for that day are skipped and no date is added for it.
                    if (i == 0) {
                        // Today's date at the entry's end time. Example: end "18:00", now 16:50
                        // and a minimum of 2 give 19:00, which is after 18:00, so today is not
                        // offered.
                        LocalDateTime evaluateDate = LocalDateTime.now().withTime(Integer.parseInt(endSplit[0]), Integer.parseInt(endSplit[1]), 0, 0);
                        if (selectedDate.isAfter(evaluateDate)) {
                            break;
                        }
                    }

                    // The label and the date are appended together, so both lists keep the same
                    // length and index.
                    dateLabels.add(currentDate.toString(formatter));
                    dates.add(currentDate);

                    // Only the first offered day's slots back the picker until the date changes.
                    if (currentDate.toLocalDate().isEqual(dates.get(0).toLocalDate())) {
                        // For the first offered day, addTimeSlots starts from currentDate's
                        // rounded time when that day is today.
                        addTimeSlots(currentDate, startSplit, endSplit);
                    }
                }
            }

            // The day advances after all entries for it have been checked.
            currentDate = currentDate.plusDays(1);
        }

        // No day to offer: the screen closes, as it does when the working times fail.
        if (dates.isEmpty()) {
            Toast.makeText(this, "Horários não encontrados", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Displayed values are cleared while the range changes. The max is the label count minus
        // one with min 0, so there is exactly one row per label.
        datePicker.setDisplayedValues(null);
        datePicker.setMinValue(0);
        datePicker.setMaxValue(dateLabels.size() - 1);
        datePicker.setWrapSelectorWheel(false);
        datePicker.setDisplayedValues(dateLabels.toArray(new String[dateLabels.size()]));

        // Only the day of the month is compared, so the first date counts as today when its day
        // number matches now's.
        if (dates.get(0).getDayOfMonth() == LocalDateTime.now().getDayOfMonth()) {
            useProfessionalTimes = true;
            // With no slots, a single blank row is shown. Returning here also skips the setValue
            // calls and the date listener registration below.
            if (professionalSlotCount < 1) {
                timePicker.setDisplayedValues(new String[]{""});
                timePicker.setMinValue(0);
                timePicker.setMaxValue(0);
                timePicker.setWrapSelectorWheel(false);
                timePicker.setValue(0);
                return;
            } else {
                timePicker.setMinValue(0);
                timePicker.setMaxValue(professionalSlotCount - 1);
                timePicker.setDisplayedValues(professionalTimeLabels.toArray(new String[professionalTimeLabels.size()]));
                timePicker.setWrapSelectorWheel(false);
            }
        } else {
            useProfessionalTimes = false;
            if (generalSlotCount < 1) {
                timePicker.setDisplayedValues(new String[]{""});
                timePicker.setMinValue(0);
                timePicker.setMaxValue(0);
                timePicker.setWrapSelectorWheel(false);
                timePicker.setValue(0);
                return;
            } else {
                timePicker.setMinValue(0);
                timePicker.setMaxValue(generalSlotCount - 1);
                timePicker.setDisplayedValues(generalTimeLabels.toArray(new String[generalTimeLabels.size()]));
                timePicker.setWrapSelectorWheel(false);
            }
        }

        // Both pickers start on their first row, which matches index 0 of dates and of the active
        // slot list.
        datePicker.setValue(0);
        timePicker.setValue(0);

        // Recomputes the slots for the chosen date from LocalDateTime.now() each time. All four lists and both
        // counts are reset first so slots from the previous date do not pile up.
        datePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                timePicker.setDisplayedValues(null);
                generalTimeLabels = new ArrayList<>();
                generalTimes = new ArrayList<>();
                professionalTimeLabels = new ArrayList<>();
                professionalTimes = new ArrayList<>();

                selectedDate = LocalDateTime.now();

                professionalSlotCount = 0;
                generalSlotCount = 0;

                int minimumTime = PreferencesHelper.getInt("minimumSessionRequestTime", -1);

                // The chosen row's date, whose time is replaced below by the rounded now plus the
                // minimum.
                LocalDateTime date = dates.get(newVal);

                final int day = date.getDayOfWeek() == 7 ? 1 : date.getDayOfWeek() + 1;

                for (ProfessionalWorkingTimesEntity time : workingTimes) {
                    if (time.weekDay == day) {
                        final String start = time.startTime;
                        final String startSplit[] = start.split(":");
                        final String end = time.endTime;
                        final String endSplit[] = end.split(":");

                        selectedDate = LocalDateTime.now().plusHours(minimumTime);
                        selectedDate = roundToQuarterHour(selectedDate);
                        // The rounded time travels in date to addTimeSlots, where it is the
                        // earliest slot when date is today.
                        date = date.withTime(selectedDate.getHourOfDay(), selectedDate.getMinuteOfHour(), 0, 0);

                        // Every matching entry appends its own range, so a weekday with two
                        // entries gets both ranges in one list.
                        addTimeSlots(date, startSplit, endSplit);
                    }
                }

                // date still carries the chosen day, since withTime changes only the time of day.
                if (date.getDayOfMonth() == LocalDateTime.now().getDayOfMonth()) {
                    useProfessionalTimes = true;

                    if (professionalSlotCount < 1) {
                        timePicker.setDisplayedValues(new String[]{""});
                        timePicker.setMinValue(0);
                        timePicker.setMaxValue(0);
                        timePicker.setWrapSelectorWheel(false);
                        timePicker.setValue(0);
                        return;
                    } else {
                        // Labels are cleared before the range is set and applied after it, so the
                        // label count fits the new range.
                        timePicker.setDisplayedValues(null);
                        timePicker.setMinValue(0);
                        timePicker.setMaxValue(professionalSlotCount - 1);
                        timePicker.setWrapSelectorWheel(false);
                        timePicker.setDisplayedValues(professionalTimeLabels.toArray(new String[professionalTimeLabels.size()]));
                    }
                } else {
                    useProfessionalTimes = false;

                    if (generalSlotCount < 1) {
                        timePicker.setDisplayedValues(new String[]{""});
                        timePicker.setMinValue(0);
                        timePicker.setMaxValue(0);
                        timePicker.setWrapSelectorWheel(false);
                        timePicker.setValue(0);
                        return;
                    } else {
                        timePicker.setDisplayedValues(null);
                        timePicker.setMinValue(0);
                        timePicker.setMaxValue(generalSlotCount - 1);
                        timePicker.setWrapSelectorWheel(false);
                        timePicker.setDisplayedValues(generalTimeLabels.toArray(new String[generalTimeLabels.size()]));
                    }
                }

                // Each date change starts the time picker on its first slot.
                timePicker.setValue(0);
            }
        });
    }

    /**
     * Schedule without a professional: dates run from the rounded selectedDate up to LocalDateTime.now().plusDays(7).
     * Every day offers the same fixed slots from hour 7 to hour 21. startTime holds hour 21 and
     * endTime hour 7, and the loops run from endTime up to startTime.
     */
    private void loadDefaultSchedule() {
        final List<String> dateLabels = new ArrayList<>();
        dates = new ArrayList<>();
        professionalTimeLabels = new ArrayList<>();
        professionalTimes = new ArrayList<>();
        generalTimeLabels = new ArrayList<>();
        generalTimes = new ArrayList<>();

        final org.joda.time.format.DateTimeFormatter dateFormatter = org.joda.time.format.DateTimeFormat.forPattern("MMM, EEEE, dd");
        // Times are shown on a 12-hour clock with an AM/PM marker, for example 02:15 PM.
        final org.joda.time.format.DateTimeFormatter timeFormatter = org.joda.time.format.DateTimeFormat.forPattern("hh:mm aa");

        int minimumTime = PreferencesHelper.getInt("minimumSessionRequestTime", -1);

        selectedDate = LocalDateTime.now();
        selectedDate = selectedDate.plusHours(minimumTime);
        selectedDate = roundToQuarterHour(selectedDate);

        // One week from now, including now's time of day, which bounds the last offered date.
        LocalDateTime maxDate = LocalDateTime.now().plusDays(7);

        LocalDateTime startTime = new LocalDateTime(selectedDate.getYear(), selectedDate.getMonthOfYear(), selectedDate.getDayOfMonth(), 21, 0);
        LocalDateTime endTime = new LocalDateTime(selectedDate.getYear(), selectedDate.getMonthOfYear(), selectedDate.getDayOfMonth(), 7, 0);

        // A rounded time that passes hour 21 today moves through plusDays(1) and is set to 7:00.
        if (selectedDate.isAfter(startTime) && selectedDate.getDayOfMonth() == LocalDateTime.now().getDayOfMonth()) {
            selectedDate = selectedDate.plusDays(1);
            selectedDate = selectedDate.withTime(7, 0, 0, 0);
        }

        // Example: now 5:10 with a minimum of 0 rounds to 5:15, which is raised to 7:00.
        if (selectedDate.getHourOfDay() < 7) {
            selectedDate = selectedDate.withTime(7, 0, 0, 0);
        }

        // Each date keeps selectedDate's time of day. With now 12:05 and a minimum of 2,
        // selectedDate is 14:15. Days 0 to 6 at 14:15 fall before maxDate at 12:05, and day 7 does
        // not, giving 7 rows.
        LocalDateTime segment = selectedDate;

        while (segment.isBefore(maxDate) || segment.isEqual(maxDate)) {
            dateLabels.add(segment.toString(dateFormatter));
            dates.add(segment);

            segment = segment.plusDays(1);
        }

        // Counts whole days only: in the example, 6 days and 21 h 50 min give 6, so the max index
        // 6 matches the 7 rows.
        int daysOffset = org.joda.time.Days.daysBetween(selectedDate, maxDate).getDays();

        // The full-day slots run from 7:00 to 21:00 inclusive in 15-minute steps: 14 hours × 4 + 1
        // = 57 slots, shared by every non-today date.
        segment = endTime;

        while (segment.isBefore(startTime) || segment.isEqual(startTime)) {
            generalTimeLabels.add(segment.toString(timeFormatter));
            generalTimes.add(segment);

            generalSlotCount++;

            segment = segment.plusMinutes(15);
        }

        datePicker.setDisplayedValues(null);
        datePicker.setMinValue(0);
        datePicker.setMaxValue(daysOffset);
        datePicker.setWrapSelectorWheel(false);
        datePicker.setDisplayedValues(dateLabels.toArray(new String[dateLabels.size()]));

        // If selectedDate is still today, today's slots start at selectedDate. Example: 14:15 to
        // 21:00 gives 6 h 45 min / 15 + 1 = 28 slots.
        if (selectedDate.getDayOfMonth() == LocalDateTime.now().getDayOfMonth()) {
            segment = selectedDate;

            while (segment.isBefore(startTime) || segment.isEqual(startTime)) {
                professionalTimeLabels.add(segment.toString(timeFormatter));
                professionalTimes.add(segment);

                professionalSlotCount++;

                segment = segment.plusMinutes(15);
            }

            timePicker.setMinValue(0);
            timePicker.setMaxValue(professionalSlotCount - 1);
            timePicker.setDisplayedValues(professionalTimeLabels.toArray(new String[professionalTimeLabels.size()]));
            timePicker.setWrapSelectorWheel(false);

            useProfessionalTimes = true;
        } else {
            timePicker.setMinValue(0);
            timePicker.setMaxValue(generalSlotCount - 1);
            timePicker.setDisplayedValues(generalTimeLabels.toArray(new String[generalTimeLabels.size()]));
            timePicker.setWrapSelectorWheel(false);

            useProfessionalTimes = false;
        }

        datePicker.setValue(0);
        timePicker.setValue(0);

        datePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                timePicker.setDisplayedValues(null);
                // Only row 0 can be today, so only that row shows the shorter list of today's
                // slots.
                if (newVal == 0 && selectedDate.getDayOfMonth() == LocalDateTime.now().getDayOfMonth()) {
                    timePicker.setMinValue(0);
                    timePicker.setMaxValue(professionalSlotCount - 1);
                    timePicker.setWrapSelectorWheel(false);
                    timePicker.setDisplayedValues(professionalTimeLabels.toArray(new String[professionalTimeLabels.size()]));

                    useProfessionalTimes = true;
                } else {
                    timePicker.setMinValue(0);
                    timePicker.setMaxValue(generalSlotCount - 1);
                    timePicker.setWrapSelectorWheel(false);
                    timePicker.setDisplayedValues(generalTimeLabels.toArray(new String[generalTimeLabels.size()]));

                    useProfessionalTimes = false;
                }

                timePicker.setValue(0);
            }
        });
    }

    /**
     * Appends slots stepping by plusMinutes(15), with the end included through the isBefore || isEqual test. The
     * today.isEqual(date.toLocalDate()) branch fills the professional lists, starting at date's own time unless that
     * time is before the start. Otherwise the general lists are filled from start to end on date.
     * Times must be "hour:minute" strings, or parseInt throws NumberFormatException.
     */
    private void addTimeSlots(LocalDateTime date, String startSplit[], String endSplit[]) {
        LocalDateTime segment = date;
        // The date part of now, used to decide whether date is today.
        LocalDate today = new LocalDate();
        final org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("hh:mm aa");

        if (today.isEqual(date.toLocalDate())) {
            // Example: date at 10:15 with start "12:00" begins at 12:00; date at 14:15 with the
            // same start begins at 14:15.
            if (date.isBefore(new LocalDateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(), Integer.parseInt(startSplit[0]), Integer.parseInt(startSplit[1])))) {
                segment = date.withTime(Integer.parseInt(startSplit[0]), Integer.parseInt(startSplit[1]), 0, 0);
            }

            // Example: from 14:15 to an end of "18:00", slots run 14:15, 14:30, up to 18:00, which
            // is 16 slots. If the start is already past the end, no slot is added.
            LocalDateTime endTime = new LocalDateTime(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth(), Integer.parseInt(endSplit[0]), Integer.parseInt(endSplit[1]));
            while (segment.isBefore(endTime) || segment.isEqual(endTime)) {
                professionalTimeLabels.add(segment.toString(formatter));
                professionalTimes.add(segment);

                professionalSlotCount++;

                segment = segment.plusMinutes(15);
            }
        } else {
            // On other days, date's own time is ignored and the slots begin at the entry's start.
            // Example: "09:00" to "10:00" gives 5 slots.
            segment = new LocalDateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(), Integer.parseInt(startSplit[0]), Integer.parseInt(startSplit[1]));
            final LocalDateTime endTime = new LocalDateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(), Integer.parseInt(endSplit[0]), Integer.parseInt(endSplit[1]));

            while (segment.isBefore(endTime) || segment.isEqual(endTime)) {
                generalTimeLabels.add(segment.toString(formatter));
                generalTimes.add(segment);

                generalSlotCount++;

                segment = segment.plusMinutes(15);
            }
        }
    }
}
