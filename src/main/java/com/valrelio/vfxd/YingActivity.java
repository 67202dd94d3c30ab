/*
 * Shows a single screen whose tappable view opens MainActivity and then closes this screen, so it
 * is left off the back stack.
 */
package com.valrelio.vfxd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrelio.vfxd.ui.MainActivity;

public class YingActivity extends AppCompatActivity {
    private TextView privacyWeb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ying);
        privacyWeb = findViewById(R.id.peivacy_web);
        privacyWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YingActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing here means Back on the main screen does not come back to this page.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
