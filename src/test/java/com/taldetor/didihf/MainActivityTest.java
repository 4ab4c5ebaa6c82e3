/*
 * Robolectric tests that launch MainActivity as the manifest does and check its home tab, its
 * three web tabs, the detail screen and its back and up handling. Before each test, start() builds
 * a fresh activity. The home() and webView() helpers find the current fragments through the
 * activity's tags. Fragment commits run later on the main looper, so the tests call idle() after
 * each click before they look anything up. Row and slide taps are read back through the recorded
 * started intents, with their "title" and "url" extras.
 */
package com.taldetor.didihf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Rebuilt by start() before every test, so no state carries over between tests.
     */
    private MainActivity activity;

    /** Starts the launcher activity that the manifest names, as Android does. */
    @Before
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is not MainActivity, since every test reads
        // MainActivity's fields.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs the pending commit that adds the home fragment, so home() can find it by tag.
        idle();
    }

    @Test
    public void startsOnHomeTabWithBannerAndFeed() {
        assertTrue(activity.relaHome.isSelected());
        assertFalse(activity.relaMsg.isSelected() || activity.relaBbs.isSelected() || activity.relaFind.isSelected());
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        HomeFragment home = home();
        ViewPagerEx pager = (ViewPagerEx) home.slider.findViewById(R.id.daimajia_slider_viewpager);
        // The infinite adapter repeats its slides to loop, so getRealCount() gives the true number
        // of slides, 2, rather than the inflated page count.
        assertEquals(2, ((InfinitePagerAdapter) pager.getAdapter()).getRealCount());
        assertEquals(5, home.mainLv.getCount());
        // Passing null as the recycled view makes the adapter build a fresh row for the last
        // position, 4.
        View row = home.mainLv.getAdapter().getView(4, null, home.mainLv);
        assertEquals("离别，另一种乡愁", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.item_img)).getDrawable());
    }

    @Test
    public void feedRowOpensItsArticle() {
        Intent first = clickRow(1);
        assertEquals(FeedDetailActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("【恭喜】收到这份邀请函，预示你好运将至！", first.getStringExtra("title"));
        // The trailing "&" ends the id, so a longer id that begins with these digits would not
        // match.
        assertTrue(first.getStringExtra("url").contains("mid=401996761&"));
        Intent fourth = clickRow(4);
        assertEquals("离别，另一种乡愁", fourth.getStringExtra("title"));
        assertTrue(fourth.getStringExtra("url").contains("mid=401800294&"));
    }

    @Test
    public void bannerSlidesOpenTheirOwnArticles() {
        SliderLayout slider = home().slider;
        // The slider cycles on its own timer: each slide is chosen right before it is tapped.
        slider.setCurrentPosition(0);
        slider.getCurrentSlider().getView().performClick();
        // getNextStartedActivity() removes the oldest recorded intent, so each call reads exactly
        // one start.
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("示例家园，找房就是爽爽爽！", first.getStringExtra("title"));
        assertTrue(first.getStringExtra("url").contains("mid=400320817&"));
        slider.setCurrentPosition(1);
        slider.getCurrentSlider().getView().performClick();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals("【恭喜】收到这份邀请函，预示你好运将至！", second.getStringExtra("title"));
        assertTrue(second.getStringExtra("url").contains("mid=401996761&idx=1&sn=831fa00cb266988115b5acccaf101ed6&scene=4"));
    }

    @Test
    public void detailShowsTitleLoadsLinkAndBackCloses() {
        Intent intent = clickRow(2);
        // The detail screen gets the same intent the row click produced.
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        idle();
        assertEquals(intent.getStringExtra("title"), ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
        // The fragment's onCreateView returns the web view itself, so the fragment's view can be
        // cast to WebView.
        WebView web = (WebView) detail.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // The web view has no history here, and FeedDetailActivity does not override back, so back
        // finishes the activity.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void webTabsShowTheirPageAndHomeShowsTheFeedAgain() {
        HomeFragment firstHome = home();
        SliderLayout slider = firstHome.slider;
        // Reads the slider's private cycling flag by reflection; true means its auto-advance timer
        // is running.
        assertTrue((Boolean) ReflectionHelpers.getField(slider, "mCycling"));
        View[] tabs = {activity.relaMsg, activity.relaBbs, activity.relaFind};
        // Row i holds the toolbar title and the loaded URL expected for tab i.
        String[][] pages = {
                {"示例家园", "http://mobile.example/C"},
                {"免费装修", "http://subsidy.example/C/Member/Fitment/index.html"},
                {"个人中心", "http://member.example/C/Member/Requirement/index.html"}};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            idle();
            for (int j = 0; j < tabs.length; j++) {
                // After clicking tab i, only tab j == i may be selected, for example tab 1
                // selected and tabs 0 and 2 not.
                assertEquals(i == j, tabs[j].isSelected());
            }
            assertFalse(activity.relaHome.isSelected());
            assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
            assertEquals(pages[i][0], activity.toolbar.getTitle());
            assertEquals(pages[i][1], shadowOf(webView()).getLastLoadedUrl());
        }
        assertFalse((Boolean) ReflectionHelpers.getField(slider, "mCycling"));
        // The first home fragment instance has dropped its view fields, which shows it left the
        // screen rather than only being hidden.
        assertNull(firstHome.slider);
        assertNull(firstHome.mainLv);
        activity.relaHome.performClick();
        idle();
        assertTrue(activity.relaHome.isSelected() && !activity.relaFind.isSelected());
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        // home() is called again because the tab switch may have put a different fragment instance
        // under the home tag.
        assertEquals(5, home().mainLv.getCount());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MainActivity.WEBVIEW_TAG));
    }

    @Test
    public void backWalksPageHistoryThenAsksTwiceBeforeClosing() {
        activity.relaBbs.performClick();
        idle();
        // Two history entries make canGoBack() true, so the first back press walks the page
        // history instead of prompting.
        shadowOf(webView()).pushEntryToHistory("http://subsidy.example/C/Member/Fitment/index.html");
        shadowOf(webView()).pushEntryToHistory("http://subsidy.example/C/next.html");
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());

        // With the history walked back, back now shows the exit toast and leaves the activity
        // open.
        activity.onBackPressed();
        assertEquals("再按一次将退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moving the clock 2000 ms forward makes the earlier press expire, so the next press
        // counts as a first press and shows a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // A press right after the toast closes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnHomeTabCloses() {
        // On the home tab, back closes at once with no toast.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upArrowGoesBackAPageOnlyWhenThereIsOne() {
        activity.relaMsg.performClick();
        idle();
        // Without history the up arrow is not consumed, so the call returns false.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        shadowOf(webView()).pushEntryToHistory("http://mobile.example/C");
        shadowOf(webView()).pushEntryToHistory("http://mobile.example/C/next");
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    private HomeFragment home() {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.HOME_TAG);
    }

    private WebView webView() {
        // Throws NullPointerException unless a web tab is showing, because only then is a fragment
        // under the web view tag.
        return (WebView) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.WEBVIEW_TAG).getView();
    }

    private Intent clickRow(int position) {
        // A null view is passed; the position also serves as the row id.
        home().mainLv.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        // idle() runs only tasks that are already due and does not move the clock, unlike idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
