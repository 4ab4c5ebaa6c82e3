package com.taldetor.didihf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Shows the article a feed row or a banner slide links to: the "url" extra in a web view and the
 * "title" extra on the toolbar.
 */
public class FeedDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Only on a fresh start. After recreation the fragment manager restores the web view
        // fragment itself, and replacing it again would build a new one that reloads the page.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, WebViewFragment.newInstance(
                            intent.getStringExtra("url"), intent.getStringExtra("title")))
                    .commit();
        }
    }
}
