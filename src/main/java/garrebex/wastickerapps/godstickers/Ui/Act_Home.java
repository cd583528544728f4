/*
 * Home screen whose two buttons each start another screen on top of it without finishing it, so
 * back from those screens returns here. Back on this screen starts Act_Exit, and
 * super.onBackPressed is never called.
 */
package garrebex.wastickerapps.godstickers.Ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import garrebex.wastickerapps.godstickers.R;

/**
 * Home screen: opens More apps and Privacy; back opens the exit screen, whose back returns here.
 */
public class Act_Home extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain btn_more and btn_privacy, or findViewById returns null and the
        // listener calls below throw.
        setContentView(R.layout.home);

        findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Act_Home.this, Act_MoreApp.class));
            }
        });
        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Act_Home.this, Act_Privacy.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Act_Exit.class));
    }
}
