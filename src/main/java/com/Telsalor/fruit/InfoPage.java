/*
 * Shows a privacy page in a WebView under an action bar with an up arrow. It also offers a menu
 * item that reopens the consent privacy-options form. System-bar insets become top and bottom
 * padding on the root layout. onCreateOptionsMenu inflates the menu that supplies the button
 * handled in onOptionsItemSelected.
 */
package com.Telsalor.fruit;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ump.UserMessagingPlatform;

import java.util.Objects;

public class InfoPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
        // requireNonNull throws if the theme gives this activity no action bar; the up arrow it
        // enables is handled by onSupportNavigateUp.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // تطبيق Insets على التخطيط الجذري
        View rootLayout = findViewById(R.id.infoRootLayout);
        // The top status-bar inset and the bottom navigation-bar inset become padding, so page
        // content is not drawn under either bar. The insets are returned unchanged, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(0, insets.top, 0, insets.bottom);
            return windowInsets;
        });

        WebView webView = findViewById(R.id.privacy);
        webView.loadUrl("https://www.app-maker.example/privacy/");
        webView.getSettings().setJavaScriptEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up simply closes this screen, returning to whichever screen launched it.
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.ChangePolicyButton){
            // The consent form reports through the callback; a non-null error is shown as a short
            // toast, and a null error means the form closed normally.
            UserMessagingPlatform.showPrivacyOptionsForm(InfoPage.this, formError -> {
                if (formError != null) {Toast.makeText(InfoPage.this, formError.getMessage(), Toast.LENGTH_SHORT).show();}
            });
            // Returning true marks the item as handled, so it is not passed on to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

//ضروري لإظهار الأيقونة في القائمة
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate your menu
        getMenuInflater().inflate(R.menu.privacy_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
