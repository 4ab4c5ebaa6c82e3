/*
 * Looks up HomeFragment's banner slider and feed list by id in the given source, casts each to its
 * field's type and stores it, while reset clears both fields back to null.
 */
package com.taldetor.didihf;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taldetor.didihf.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = (SliderLayout) view;
    view = finder.findRequiredView(source, R.id.main_lv, "field 'mainLv'");
    target.mainLv = (ListView) view;
  }

  public static void reset(com.taldetor.didihf.HomeFragment target) {
    target.slider = null;
    target.mainLv = null;
  }
}
