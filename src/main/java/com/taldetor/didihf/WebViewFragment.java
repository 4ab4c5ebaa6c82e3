package com.taldetor.didihf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one link in a web view whose links open inside it, and puts its title on the activity's
 * toolbar.
 */
public class WebViewFragment extends BaseFragment {

    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";

    private WebView webView;

    /**
     * The url and title go in as arguments rather than fields, so they are still there when the
     * framework recreates the fragment.
     */
    public static WebViewFragment newInstance(String url, String title) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        // Keeps followed links in this web view, so that they build the history that back walks.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(ARG_URL));
        getActivity().setTitle(getArguments().getString(ARG_TITLE));
        return webView;
    }

    /**
     * Returns true when it used the press to step the web view back a page. It returns false when
     * there is no earlier page, and the caller handles back itself.
     */
    @Override
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes back a page when there is one.
        if (item.getItemId() == android.R.id.home && onBackPressed()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
