/*
 * Runs the main home screen: a drawer menu of app sections, two ways to book (at home, or at a spa
 * in a chosen city), a link to the favorites screen, and a prompt to rate the latest unrated
 * session. Four async services are created in onCreate, and their replies arrive in
 * FensaLioFinished, keyed by method name. Rating is a chain: GetUnratedSessions keeps the first
 * session, GetCustomerRate stores its last rate, and GetProfile loads the professional and shows
 * RateProfessionalDialog. The spa city comes from GetAvailableCities and is kept in preferences
 * under city_state_selected, which onResume reads and onRegionConfirmed writes.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.widget.TextViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.MenuAdapter;
import app.wallet.callback.ActionCallback;
import app.wallet.callback.CardClickListener;
import app.wallet.callback.RegionCallback;
import app.ui.schedule.CityStateDialogFragment;
import app.ui.schedule.RateProfessionalDialog;
import app.client.core.util.AppUtils;
import app.storage.prefs.core.PreferencesHelper;

import com.FensaLio.WebServices.ProfessionalService.CustomProfessionalService;
import com.FensaLio.WebServices.ProfessionalService.ProfessionalEntity;
import com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalEntity;
import com.FensaLio.WebServices.RateService.CustomRateService;
import com.FensaLio.WebServices.RateService.RateEntity;
import com.FensaLio.WebServices.RateService.ResultSetOfRateEntity;
import com.FensaLio.WebServices.RegionService.CustomRegionService;
import com.FensaLio.WebServices.RegionService.ResultSetOfListOfRegionEntity;
import com.FensaLio.WebServices.RegionService.VectorRegionEntity;
import com.FensaLio.WebServices.SessionRequestService.CustomSessionRequestService;
import com.FensaLio.WebServices.SessionRequestService.ResultSetOfListOfSessionRequestEntity;
import com.FensaLio.WebServices.SessionRequestService.SessionRequestEntity;
import com.FensaLio.WebServices.SessionRequestService.VectorSessionRequestEntity;
import com.FensaLio.WebServices.WalletService.CardEntity;
import com.FensaLio.WebServices.WalletService.ResultSetOfCardEntity;
import com.activeandroid.query.Delete;
import com.priraren.smartspa.R;
import com.priraren.smartspa.custom.SpaceItemDecoration;
import com.priraren.smartspa.dao.User;
import com.priraren.smartspa.entity.CustomMenuItem;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements CardClickListener, ActionCallback, RegionCallback {

    private CustomProfessionalService professionalService;
    private CustomSessionRequestService sessionService;
    private CustomRegionService regionService;
    private CustomRateService rateService;


    private TextView scheduleHomeText, scheduleSpaText, professionalCodeText;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private RecyclerView menuRecycler;
    private List<CustomMenuItem> menuItems;
    private MenuAdapter menuAdapter;
    private LinearLayout scheduleHomeLayout, scheduleSpaLayout;
    /**
     * Null until GetAvailableCities answers. onResume asks again while it is null, and the spa
     * button opens the city dialog with whatever is held here.
     */
    private VectorRegionEntity regions;
    private CityStateDialogFragment cityDialog;
    /**
     * Set by the GetProfile reply and read in onDenounceConfirmed.
     */
    private ProfessionalEntity professional;
    /**
     * First entry of the GetUnratedSessions reply; every later step of the rating chain reads it,
     * so it must be set first.
     */
    private SessionRequestEntity pendingSession;
    private RateProfessionalDialog rateDialog;
    /**
     * Stays null when GetCustomerRate returns no data; GetProfile then uses a rate of 0.
     */
    private RateEntity lastRate;

    /**
     * Runs parallel to menuTitles: entry i gives the icon and title of menu row i, and
     * onCardSelected maps the same position to its screen, so all three must change together. The
     * entries mix string and mipmap resources, and setupMenu tells them apart.
     */
    private int[] menuIcons = new int[]{
            R.string.icon_menu_howto,
            R.string.icon_menu_offers,
            R.string.icon_menu_calendar,
            R.mipmap.menu_favorites,
            R.mipmap.menu_packages,
            R.mipmap.menu_my_package,
            R.mipmap.menu_products,
            R.string.icon_menu_shopping,
            R.string.icon_menu_account,
            R.mipmap.menu_faq,
            R.string.icon_menu_contact,
            R.mipmap.menu_logout,
    };

    private int[] menuTitles = new int[]{
            R.string.menu_how_it_works,
            R.string.menu_win_discount,
            R.string.menu_my_schedule,
            R.string.menu_my_favorite,
            R.string.menu_buy_package,
            R.string.menu_my_package,
            R.string.menu_buy_product,
            R.string.menu_buy_shopping,
            R.string.menu_my_account,
            R.string.menu_frequent_questions,
            R.string.menu_contact,
            R.string.menu_logout
    };


    private void setupMenu() {
        for (int i = 0; i < menuIcons.length; i += 1) {
            // Looks up the entry's name as a mipmap in this package. A mipmap entry resolves to a
            // non-zero id, while a string entry gives 0 unless a mipmap of the same name exists.
            // For example, R.mipmap.menu_faq gives a non-zero id, so its item is built with the
            // three-argument form and true; R.string.icon_menu_contact gives 0 and uses the
            // two-argument form.
            int resId = getResources().getIdentifier(getResources().getResourceEntryName(menuIcons[i]), "mipmap", getPackageName());
            CustomMenuItem item = resId != 0
                    ? new CustomMenuItem(menuIcons[i], getString(menuTitles[i]), true)
                    : new CustomMenuItem(menuIcons[i], getString(menuTitles[i]));
            menuItems.add(item);
        }

        // The activity is passed as the CardClickListener, and its onCardSelected treats the int
        // it gets as the row position.
        menuAdapter = new MenuAdapter(this, this, menuItems);
        menuRecycler.setAdapter(menuAdapter);


        // The toggle's own indicator is switched off below. On open and close it only resyncs its
        // state, and home-button clicks are handled by the override.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open_toolbar, R.string.close_toolbar) {
            @Override
            public void onDrawerClosed(View drawerView) {
                syncState();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                syncState();
            }

            // The home button opens or closes the left drawer while no fragment is on the back stack.
            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                FragmentManager fm = getSupportFragmentManager();
                int backstack = fm.getBackStackEntryCount();


                // With a fragment on the back stack this returns false, so
                // HomeActivity.onOptionsItemSelected falls through to its home case, which calls
                // onBackPressed.
                if (item != null && item.getItemId() == android.R.id.home &&
                        backstack == 0) {
                    if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                        drawerLayout.closeDrawer(Gravity.LEFT);
                    else
                        drawerLayout.openDrawer(Gravity.LEFT);
                    return true;
                } else {
                    return false;
                }
            }
        };
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.setDrawerIndicatorEnabled(false);
        // The ic_menu image replaces the toggle's indicator, so the home button shows it while the
        // toggle still handles its clicks.
        this.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_menu);
        // Registering the toggle is what makes the onDrawerOpened and onDrawerClosed overrides
        // run.
        drawerLayout.addDrawerListener(drawerToggle);
    }

    private void setupHeader() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the header's root layout params are not resolved against
        // a parent before NavigationView adds it as a header.
        View header = inflater.inflate(R.layout.header_menu, null);
        navigationView.addHeaderView(header);
    }

    protected void setupListeners() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(scheduleHomeText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        // The text shrinks to fit between 8sp and 16sp in 2sp steps: 8, 10, 12, 14, 16.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(scheduleHomeText, 8, 16, 2, TypedValue.COMPLEX_UNIT_SP);
        // The spa label gets the same 8 to 16sp range; it shows the chosen city text set in
        // onResume and onRegionConfirmed.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(scheduleSpaText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(scheduleSpaText, 8, 16, 2, TypedValue.COMPLEX_UNIT_SP);

        menuRecycler.setNestedScrollingEnabled(false);
        // The menu's item count is fixed once setupMenu fills it, so adapter changes need not
        // resize the RecyclerView.
        menuRecycler.setHasFixedSize(true);
        SpaceItemDecoration sid = new SpaceItemDecoration(this, R.dimen.big_space, true, true);
        menuRecycler.addItemDecoration(sid);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        menuRecycler.setLayoutManager(llm);


        scheduleHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackSelectContent("Click", "Agende em Casa");
                Intent it = new Intent(HomeActivity.this, HomeScheduleStep1Activity.class);
                // Request code 8457 is matched in onActivityResult, which opens the user's
                // schedule when this flow returns RESULT_OK.
                startActivityForResult(it, 8457);
            }
        });

        scheduleSpaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built with whatever regions are held at this moment. Since it is not cancelable,
                // the back key and outside taps do not close it; onRegionConfirmed dismisses it.
                cityDialog = CityStateDialogFragment.newInstance(regions);
                cityDialog.setCancelable(false);
                cityDialog.show(getSupportFragmentManager(), "dialogCityState");
            }
        });


        professionalCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackSelectContent("Click", "Possui código do profissional?");
                // Leads to the favorites screen, whose search field takes the professional code.
                Intent in = new Intent(HomeActivity.this, FavoriteActivity.class);
                startActivity(in);
            }
        });
    }

    protected void bindViews() {
        scheduleHomeLayout = (LinearLayout) findViewById(R.id.layScheduleHome);
        scheduleSpaLayout = (LinearLayout) findViewById(R.id.layScheduleSpa);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        scheduleHomeText = (TextView) findViewById(R.id.txScheduleHome);
        scheduleSpaText = (TextView) findViewById(R.id.txScheduleSpa);
        professionalCodeText = (TextView) findViewById(R.id.txProfessionalCode);
        menuRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        // The list is created here, before setupMenu fills it, so bindViews must run first.
        menuItems = new ArrayList<>();
    }

    @Override
    public void FensaLioFinished(String methodName, Object requestResult) {

        if (methodName.equals("GetAvailableCities")) {
            ResultSetOfListOfRegionEntity res = (ResultSetOfListOfRegionEntity) requestResult;
            regions = res.data;
            int code = res.code;
            if (code != 0) {
                Toast.makeText(this, res.message, Toast.LENGTH_LONG).show();
            } else {

                // The dialog opens by itself only while no city is stored. The empty default here
                // makes a missing key count as no city, unlike onResume, whose default is the
                // R.string.city text.
                String selectedText = PreferencesHelper.getString("city_state_selected", "");
                if (selectedText.equalsIgnoreCase("")) {
                    cityDialog = CityStateDialogFragment.newInstance(regions);
                    cityDialog.setCancelable(false);
                    cityDialog.show(getSupportFragmentManager(), "dialogCityState");
                }
            }
        }

        if (methodName.equals("AddCard")) {
            ResultSetOfCardEntity res = (ResultSetOfCardEntity) requestResult;
            CardEntity data = res.data;
            int code = res.code;
            Toast.makeText(this, res.message, Toast.LENGTH_LONG).show();

            if (code != 0) {
                Toast.makeText(this, res.message, Toast.LENGTH_LONG).show();
            } else {
                Log.d("mslz", data.brand);
            }
        }

        // Second step of the rating chain: the rate is stored whatever the result code, then the
        // professional's profile is requested for the pending session.
        if (methodName.equals("GetCustomerRate")) {
            ResultSetOfRateEntity res = (ResultSetOfRateEntity) requestResult;
            lastRate = res.data;
            try {
                professionalService.GetProfileAsync(pendingSession.professionalId, session.getUser().userId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (methodName.equals("GetProfile")) {
            ResultSetOfProfessionalEntity res = (ResultSetOfProfessionalEntity) requestResult;
            professional = res.data;
            int code = res.code;
            // A failed profile load shows the server message and finishes this home screen.
            if (code != 0) {
                Toast.makeText(this, res.message, Toast.LENGTH_LONG).show();
                finish();
            } else {
                String address = "";
                // When a latitude is present, AppUtils.getAddress turns it and the longitude into
                // an address; an IOException leaves the address empty.
                if (pendingSession.latitude != null && !pendingSession.latitude.isEmpty()) {
                    try {
                        address = AppUtils.getAddress(this, Double.parseDouble(pendingSession.latitude), Double.parseDouble(pendingSession.longitude));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Without a stored rate, the dialog starts from 0.
                double rate = 0;
                if (lastRate != null)
                    rate = lastRate.generalRate;

                rateDialog = RateProfessionalDialog.newInstance(pendingSession.professionalId, pendingSession.professionalName, address, rate);
                // Not cancelable, so the dialog stays until code dismisses it, as
                // onDenounceConfirmed does.
                rateDialog.setCancelable(false);
                rateDialog.show(getSupportFragmentManager(), "dialog");
            }
        }

        // First step of the chain, started from onCreate. Only the first unrated session is
        // handled, and a null or empty list ends the chain with no dialog.
        if (methodName.equals("GetUnratedSessions")) {
            ResultSetOfListOfSessionRequestEntity res = (ResultSetOfListOfSessionRequestEntity) requestResult;
            VectorSessionRequestEntity data = res.data;
            if (data != null && data.size() > 0) {
                pendingSession = data.get(0);
                try {
                    rateService.GetCustomerRateAsync(pendingSession.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDenounceConfirmed() {
        super.onDenounceConfirmed();
        Intent rateIntent = new Intent(this, ProfessionalRateActivity.class);
        rateIntent.putExtra("id", professional.id);
        rateIntent.putExtra("code", professional.code);
        rateIntent.putExtra("name", pendingSession.professionalName);
        rateIntent.putExtra("professionalCity", professional.email);
        rateIntent.putExtra("favorite", professional.isFavorite);
        rateIntent.putExtra("status", pendingSession.status);
        rateIntent.putExtra("session_id", pendingSession.id);
        startActivity(rateIntent);
        rateDialog.dismiss();
    }

    @Override
    public void onCardSelected(int position, View view) {
        Intent it;
        switch (position) {
            case 0:
                trackSelectContentWithCategory("Menu Principal", "Click", getString(R.string.menu_how_it_works));
                it = new Intent(this, TutorialActivity.class);
                startActivity(it);
                break;
            case 1:
                trackSelectContentWithCategory("Menu Principal", "Click", getString(R.string.menu_win_discount));
                it = new Intent(this, DiscountActivity.class);
                startActivity(it);
                break;
            case 2:
                trackSelectContentWithCategory("Menu Principal", "Click", getString(R.string.menu_my_schedule));
                it = new Intent(this, MyScheduleActivity.class);
                startActivity(it);
                break;
            case 3:
                trackSelectContentWithCategory("Menu Principal", "Click", getString(R.string.menu_my_favorite));
                it = new Intent(this, FavoriteActivity.class);
                startActivity(it);
                break;
            case 4:
                trackSelectContentWithCategory("Menu Principal", "Click", getString(R.string.menu_buy_package));
                it = new Intent(this, PackageListActivity.class);
                startActivity(it);
                break;

            case 5:
                trackSelectContentWithCategory("Menu Principal", "Click", getString(R.string.menu_my_package));
                it = new Intent(this, MyPackageListActivity.class);
                startActivity(it);
                break;
            case 6:
                trackSelectContentWithCategory("Menu Principal", "Click", getString(R.string.menu_buy_product));
                it = new Intent(this, ProductListActivity.class);
                startActivity(it);
                break;
            case 7:
                trackSelectContentWithCategory("Menu Principal", "Click", getString(R.string.menu_buy_shopping));
                it = new Intent(this, OrderHistoryActivity.class);
                startActivity(it);
                break;
            case 8:
                trackSelectContentWithCategory("Menu Principal", "Click", getString(R.string.menu_my_account));
                it = new Intent(this, ProfileActivity.class);
                startActivity(it);
                break;
            case 9:
                trackSelectContentWithCategory("Menu Principal", "Click", getString(R.string.menu_frequent_questions));
                it = new Intent(this, FaqActivity.class);
                startActivity(it);
                break;
            case 10:
                trackSelectContentWithCategory("Menu Principal", "Click", getString(R.string.menu_contact));
                it = new Intent(this, ContactActivity.class);
                startActivity(it);
                break;
            case 11:
                trackSelectContentWithCategory("Menu Principal", "Click", getString(R.string.menu_logout));
                // Logout deletes every stored User row, then opens MainActivity and finishes this
                // screen so it is no longer on the back stack.
                new Delete().from(User.class).execute();
                Toast.makeText(this, getString(R.string.success_logout), Toast.LENGTH_LONG).show();
                it = new Intent(this, MainActivity.class);
                startActivity(it);
                finish();
                break;
        }
    }

    @Override
    public void onRegionChanged(String city) {
        // Passes the city to cityDialog, the dialog last shown from the spa button or after
        // GetAvailableCities.
        cityDialog.selectCity(city);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the home-schedule flow started with 8457 is handled here.
        if (resultCode == RESULT_OK && requestCode == 8457) {
            Intent it = new Intent(this, MyScheduleActivity.class);
            startActivity(it);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle in step with configuration changes.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        screenName = "Agendamento Principal";
        setupToolbar(false);
        sessionService = new CustomSessionRequestService(this);
        rateService = new CustomRateService(this);
        professionalService = new CustomProfessionalService(this);
        regionService = new CustomRegionService(this);
        // bindViews must run before setupListeners and setupMenu, which use the bound views and
        // the menuItems list it creates.
        bindViews();
        setupListeners();
        setupMenu();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupHeader();

        try {
            // Starts the rating chain that FensaLioFinished continues.
            sessionService.GetUnratedSessionsAsync(session.getUser().userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle's override handles the home button while no fragment is on the back stack;
        // otherwise the home case below goes back.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;

        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle once the activity's state has been restored.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With no city stored, the R.string.city text is shown as the label. The city list is
        // requested again whenever the stored value is empty or no regions are held, so each
        // onResume asks until regions are set.
        String selectedText = PreferencesHelper.getString("city_state_selected", getString(R.string.city));
        if (selectedText.equalsIgnoreCase("") || regions == null) {
            try {
                regionService.GetAvailableCitiesAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SpannableString spanString = new SpannableString(selectedText);
        // The whole label is underlined, from 0 to its length.
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        scheduleSpaText.setText(spanString);
    }

    @Override
    public void onRegionConfirmed(String cityState) {
        // The confirmed "city/state" is both stored and shown as-is. Once it is stored non-empty,
        // the city dialog no longer opens by itself after GetAvailableCities.
        PreferencesHelper.putString("city_state_selected", cityState);
        SpannableString spanString = new SpannableString(cityState);
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        scheduleSpaText.setText(spanString);
        cityDialog.dismiss();
    }
}
