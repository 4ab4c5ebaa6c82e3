/*
 * Hosts a four-tab bottom bar above a content container. Each tab tap replaces the fragment in
 * that container: the home tab loads HomeFragment with the toolbar hidden, and the other three
 * load a web fragment with their own URL and title and the toolbar shown. Option-item and
 * back-button events go to the web fragment first, if one is shown. If the web fragment declines a
 * back press, the activity only finishes when back is pressed again within two seconds.
 */
package com.taldetor.didihf;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Tags let later lookups find the shown fragment by tag. All three web tabs share WEBVIEW_TAG,
     * so findFragmentByTag returns whichever web page is currently shown.
     */
    public static final String HOME_TAG = "home";
    public static final String WEBVIEW_TAG = "webview";

    /**
     * Package-private so the generated MainActivity$$ViewInjector can assign these fields.
     */
    @InjectView(R.id.content)
    FrameLayout content;
    @InjectView(R.id.iv_tb_home)
    ImageView ivTbHome;
    @InjectView(R.id.tv_home)
    TextView tvHome;
    @InjectView(R.id.rela_home)
    RelativeLayout relaHome;
    @InjectView(R.id.iv_tb_msg)
    ImageView ivTbMsg;
    @InjectView(R.id.tv_msg)
    TextView tvMsg;
    @InjectView(R.id.rela_msg)
    RelativeLayout relaMsg;
    @InjectView(R.id.iv_tb_bbs)
    ImageView ivTbBbs;
    @InjectView(R.id.tv_bbs)
    TextView tvBbs;
    @InjectView(R.id.rela_bbs)
    RelativeLayout relaBbs;
    @InjectView(R.id.iv_tb_find)
    ImageView ivTbFind;
    @InjectView(R.id.tv_find)
    TextView tvFind;
    @InjectView(R.id.rela_find)
    RelativeLayout relaFind;
    @InjectView(R.id.ll_bottom_tab)
    LinearLayout llBottomTab;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Looked up again on every back press, so it never holds a fragment that has since been
     * replaced.
     */
    private BaseFragment currentFragment;

    /**
     * True only during the two-second window after a first back press that the web fragment
     * declined.
     */
    private boolean isWarnedToClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since injection looks the ids up in the layout that call
        // installs.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Hidden at start because the home tab, selected on the next line, is shown without a
        // toolbar.
        toolbar.setVisibility(View.GONE);
        relaHome.setSelected(true);
        addFragment(HomeFragment.newInstance(), HOME_TAG);
        relaHome.setOnClickListener(this);
        relaMsg.setOnClickListener(this);
        relaBbs.setOnClickListener(this);
        relaFind.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Let the web fragment handle the item first, if it is shown
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(WEBVIEW_TAG);
        if (currentFragment!=null){
            // The web fragment gets the item first, including the up/home button enabled above.
            // The default handling runs only if the fragment returns false or no web fragment is
            // shown.
            if (currentFragment.onOptionsItemSelected(item)){
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Each case sets toolbar visibility, marks exactly one tab as selected and replaces the
        // content. For example, tapping rela_bbs shows the toolbar, selects only relaBbs and loads
        // its web page under WEBVIEW_TAG.
        switch (v.getId()){
            case R.id.rela_home:
                toolbar.setVisibility(View.GONE);
                relaHome.setSelected(true);
                relaMsg.setSelected(false);
                relaBbs.setSelected(false);
                relaFind.setSelected(false);
                addFragment(HomeFragment.newInstance(), HOME_TAG);
                break;
            case R.id.rela_msg:
                toolbar.setVisibility(View.VISIBLE);
                relaHome.setSelected(false);
                relaMsg.setSelected(true);
                relaBbs.setSelected(false);
                relaFind.setSelected(false);
                addFragment(WebViewFragment.newInstance("http://mobile.example/C", "示例家园"), WEBVIEW_TAG);
                break;
            case R.id.rela_bbs:
                toolbar.setVisibility(View.VISIBLE);
                relaHome.setSelected(false);
                relaMsg.setSelected(false);
                relaBbs.setSelected(true);
                relaFind.setSelected(false);
                addFragment(WebViewFragment.newInstance("http://subsidy.example/C/Member/Fitment/index.html", "免费装修"), WEBVIEW_TAG);
                break;
            case R.id.rela_find:
                toolbar.setVisibility(View.VISIBLE);
                relaHome.setSelected(false);
                relaMsg.setSelected(false);
                relaBbs.setSelected(false);
                relaFind.setSelected(true);
                addFragment(WebViewFragment.newInstance("http://member.example/C/Member/Requirement/index.html", "个人中心"), WEBVIEW_TAG);
                break;
        }
    }

    private void addFragment(Fragment fragment, String tag){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment currently sits in the container. Because nothing is
        // added to the back stack, back does not return to the previous tab.
        ft.replace(R.id.content, fragment, tag);
        ft.commit(); //只能调用一次提交
    }

    @Override
    public void onBackPressed() {
        // Any fragment added under WEBVIEW_TAG must extend BaseFragment, or this cast throws
        // ClassCastException.
        currentFragment = (BaseFragment)getSupportFragmentManager().findFragmentByTag(WEBVIEW_TAG);

        // There are three outcomes: the web fragment consumes the press and nothing more happens;
        // it declines and the double-press exit check runs; or no web fragment is shown and the
        // default back handling runs.
        if (currentFragment != null && !currentFragment.onBackPressed()) {
            // The fragment cannot handle this onBackPresss event
            // let the activity to handle it
            handleBackPressInThisActivity();
        } else if (currentFragment == null) {
            // No web fragment shown: fall back to the default behaviour.
            super.onBackPressed();
        }

    }

    /**
     * do Back Press event in this activity: if the user clicks the back button twice within 2000ms, the activity is finished, otherwise a hint message is shown
     */
    private void handleBackPressInThisActivity() {
        // With presses at 0 ms and 1500 ms, the second finds the flag still set and finishes. With
        // presses at 0 ms and 2500 ms, the flag has been cleared, so the hint toast shows again.
        if (isWarnedToClose) {
            finish();
        } else {
            isWarnedToClose = true;
            Toast.makeText(this, "再按一次将退出应用", Toast.LENGTH_SHORT).show();
            // A Handler created without a Looper binds to the current thread, here the main
            // thread, so the reset runs on the same thread that reads the flag.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isWarnedToClose = false;
                }
            }, 2000);
        }
    }

}
