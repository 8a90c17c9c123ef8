/*
 * Hosts a bottom navigation bar that switches between four destinations of a navigation host,
 * routing every tap through a custom selection listener instead of the one NavigationUI installs.
 * Before opening the "top" destination it resets three stored preference values. It also consumes
 * long presses on each bar item.
 */
package com.melranix.cicada.activity;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.core.TraceLogger;
import app.listener.NetworkUtils2;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthyStockMarketActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_healthy_stock_market);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);

        // Passing null removes the tint, so each menu icon is drawn in its own colours.
        navView.setItemIconTintList(null);
        // This setter replaces the selection listener that setupWithNavController installed, so
        // every destination change now goes through the switch below.
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                TraceLogger.log(NetworkUtils2.getNetworkType(HealthyStockMarketActivity.this)+"");
                switch (item.getItemId()) {
                    case R.id.navigation_healthy:
                        navController.navigate(R.id.navigation_healthy);
                        break;
                    case R.id.navigation_top:
                        // The TOP_SEX, TOP_AGE and TOP_ADDRESS entries are set to empty strings on
                        // each tap of this item, before the destination opens.
                        SpUtils.put("TOP_SEX","");
                        SpUtils.put("TOP_AGE","");
                        SpUtils.put("TOP_ADDRESS","");
                        navController.navigate(R.id.navigation_top);
                        break;
                    case R.id.navigation_fire:
                        navController.navigate(R.id.navigation_fire);
                        break;
                    case R.id.navigation_my:
                        navController.navigate(R.id.navigation_my);
                        break;
                }
                // Returning false tells BottomNavigationView not to mark the tapped item as
                // selected from this listener.
                return false;
            }
        });

        // The ids must follow the order of the items in the menu, because the helper pairs the
        // i-th id with the i-th item view.
        List<Integer> bottomNavigationMenuIds = new ArrayList<>();
        bottomNavigationMenuIds.add(R.id.navigation_healthy);
        bottomNavigationMenuIds.add(R.id.navigation_my);
        bottomNavigationMenuIds.add(R.id.navigation_fire);
        bottomNavigationMenuIds.add(R.id.navigation_top);
        setupLongClickListeners(navView,bottomNavigationMenuIds);
    }

    // Consumes long clicks on the bottom navigation items
    public static void setupLongClickListeners(BottomNavigationView bottomNavigationView, List<Integer> bottomNavigationMenuIds) {
        // The bar's first child is the view that holds the item views, one per menu entry.
        ViewGroup viewGroup = (ViewGroup) bottomNavigationView.getChildAt(0);
        for (int position = 0; position < bottomNavigationMenuIds.size(); position++) {
            // Each item view is found by position and then by id (findViewById also matches the
            // view itself), so an id in the wrong slot yields null here.
            viewGroup.getChildAt(position).findViewById(bottomNavigationMenuIds.get(position)).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true marks the long press as handled, so nothing else reacts to
                    // it.
                    return true;
                }
            });
        }
    }

    @Override
    public void initPresenter() {
        setNetworkTip(getResources().getString(R.string.healthy_stockmarket),true);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initIntentData() {

    }
}
