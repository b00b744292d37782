/*
 * Screen that shows a fixed list of brand names in a ListView through CarListAdapter.
 */
package com.PelneTia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

public class ListCarActivity extends AppCompatActivity {
    ListView carList;
    LinearLayout starLayout;
    //List of brands
    ArrayList<String> brands = new ArrayList<>(Arrays.asList("Honda", "Toyota", "Land Rover", "Nissan", "Range Rover"
            , "Ferrari", "Lamborghini", "Mercedes", "BMW", "Audi", "Bugatti", "Ford", "Porsche", "Rolls-Royce", "Volkswagen",
            "Chevrolet", "Jaguar", "Sansui", "Pioneer", "JVC", "Recco", "Sanyo", "Scott", "Insignia", "AVEL", "Telefunken", "Polaroid",
            "Proscan", "Fiat", "Volvo", "Skoda", "Tesla", "TaTa", "GMC"));

    SharedPreferences prefs = null;
    String prefsName = "MY_SHARED_PREFERCENE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide() is called without a null check, so the theme must supply an action bar.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_list_car);
        // Opens the private preference file named by prefsName, which is created on first use.
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        starLayout = findViewById(R.id.ly_star);
        carList = findViewById(R.id.tvlist);
        // Building the adapter also starts its ad loading, so each creation of this screen begins
        // a new ad request. The adapter keeps this brands list object itself.
        CarListAdapter adapter = new CarListAdapter(this, brands, this);
        carList.setAdapter(adapter);
    }
}
