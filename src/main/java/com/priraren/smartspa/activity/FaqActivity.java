/*
 * Shows a fixed list of FAQ entries. onCreate sets up the RecyclerView with a vertical linear
 * layout and spacing, calls the onContentReady hook, and then loadFaqs builds the entries from
 * string resources and attaches the adapter. setupRecyclerView must run before loadFaqs, which
 * sets the adapter on recyclerView.
 */
package com.priraren.smartspa.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.FaqAdapter;

import com.priraren.smartspa.R;
import com.priraren.smartspa.custom.SpaceItemDecoration;
import com.priraren.smartspa.entity.Faq;

import java.util.ArrayList;
import java.util.List;

public class FaqActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private FaqAdapter adapter;
    private List<Faq> faqs;

    /**
     * Looks up faq_title_N and faq_description_N by name for N from 1 to 15 in the
     * com.priraren.smartspa package. All thirty strings must exist, since a missing name resolves
     * to id 0 and getString then throws.
     */
    private void loadFaqs() {
        faqs = new ArrayList<>();

        for (int i=1; i<=15; i++) {
            int titleId = getResources().getIdentifier("faq_title_" + i, "string", "com.priraren.smartspa");
            int descriptionId = getResources().getIdentifier("faq_description_" + i, "string", "com.priraren.smartspa");

            Faq faq = new Faq();
            faq.setTitle(getString(titleId));
            faq.setDescription(getString(descriptionId));
            faqs.add(faq);
        }

        adapter = new FaqAdapter(this, faqs);
        recyclerView.setAdapter(adapter);
    }

    protected void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Nested scrolling is turned off so the list scrolls with its parent layout.
        recyclerView.setNestedScrollingEnabled(false);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this,
                R.dimen.small_medium_space, true, true);
        recyclerView.addItemDecoration(spaceItemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        screenName = "Dúvidas Frequentes";
        setupToolbar(true);
        setupRecyclerView();
        onContentReady();
        loadFaqs();
    }

    // Hook called before the FAQ list is loaded; does nothing here
    protected void onContentReady() {}
}
