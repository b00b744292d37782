/*
 * Settings screen that reflects and edits the shared values in AppSettings and offers links out of
 * the app. onCreate binds the views and sets the brand image from AppSettings.brandChoice and the
 * switch from vibrateEnabled. It then attaches handlers: one goes to ListCarActivity and closes
 * this screen, one writes vibrateEnabled, and the rest open Google Play or a share chooser.
 * openStore is static and takes any Activity.
 */
package com.PelneTia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

public class Setting extends AppCompatActivity {
    RelativeLayout changeBrandLayout;
    ImageView choiceImage;
    LinearLayout backLayout;
    Switch vibrateSwitch;
    RelativeLayout rateUsLayout, shareAppLayout, moreAppLayout;

    /**
     * Tries the store app's market link first and falls back to the Google Play web page when no
     * app handles it. If the web link also finds no handler, that exception propagates to the
     * caller.
     */
    public static void openStore(Activity context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_setting);
        vibrateSwitch = findViewById(R.id.switch_vibrate);
        choiceImage = findViewById(R.id.img_choice);
        changeBrandLayout = findViewById(R.id.change_brand);
        backLayout = findViewById(R.id.ly_back);
        rateUsLayout = findViewById(R.id.ly_rateus);
        shareAppLayout = findViewById(R.id.ly_shareapp);
        moreAppLayout = findViewById(R.id.ly_moreapp);
        changeBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setting.this, ListCarActivity.class);
                startActivity(intent);
                // finish removes Settings from the back stack, so Back from the list skips this
                // screen.
                finish();
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // changing the choice image
        if (AppSettings.brandChoice == 2) {
            // Only choice 2 swaps the image; any other value keeps the layout's default.
            choiceImage.setImageResource(R.drawable.car);
        }
        // The switch is set before its listener is attached, so this initial state does not
        // trigger a write back to AppSettings.
        vibrateSwitch.setChecked(AppSettings.vibrateEnabled == 1);
        vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // true maps to 1 and false to 0, matching the encoding read above.
                int vibrateState = isChecked ? 1 : 0;
                AppSettings.vibrateEnabled = vibrateState;
                vibrateSwitch.setChecked(vibrateState == 1);
            }

        });
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPackageName makes the link point at this app's own store listing.
                openStore(Setting.this, getPackageName());
            }
        });
        shareAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text joins the share_appname string with a Play web link built from
                // this package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download Free on Play store "
                        + Setting.this.getResources().getString(R.string.share_appname) + " app \nhttps://play.google.com/store/apps/details?id=" + Setting.this.getPackageName());
                sendIntent.setType("text/plain");
                // createChooser shows the app picker each time instead of reusing a default
                // sharing app.
                Setting.this.startActivity(Intent.createChooser(sendIntent, "Share To"));
            }
        });
        moreAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                    "market://search?q=pub:" + getResources().getString(R.string.account))));
                }
            }
        });
    }
}
