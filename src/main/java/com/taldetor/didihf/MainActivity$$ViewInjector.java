/*
 * Connects the fifteen view fields of MainActivity to the views of its layout. inject looks up
 * each id through the ButterKnife finder, with the field name as the description used if the view
 * is absent, then casts the view to the field's declared type. reset sets the same fifteen fields
 * back to null.
 */
package com.taldetor.didihf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
  /**
   * Each cast must match the widget type used for that id in the layout; a mismatch throws
   * ClassCastException here at injection time instead of at first use.
   */
  public static void inject(ButterKnife.Finder finder, final com.taldetor.didihf.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tb_home, "field 'ivTbHome'");
    target.ivTbHome = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = (TextView) view;
    view = finder.findRequiredView(source, R.id.rela_home, "field 'relaHome'");
    target.relaHome = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_tb_msg, "field 'ivTbMsg'");
    target.ivTbMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = (TextView) view;
    view = finder.findRequiredView(source, R.id.rela_msg, "field 'relaMsg'");
    target.relaMsg = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_tb_bbs, "field 'ivTbBbs'");
    target.ivTbBbs = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_bbs, "field 'tvBbs'");
    target.tvBbs = (TextView) view;
    view = finder.findRequiredView(source, R.id.rela_bbs, "field 'relaBbs'");
    target.relaBbs = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_tb_find, "field 'ivTbFind'");
    target.ivTbFind = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_find, "field 'tvFind'");
    target.tvFind = (TextView) view;
    view = finder.findRequiredView(source, R.id.rela_find, "field 'relaFind'");
    target.relaFind = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_tab, "field 'llBottomTab'");
    target.llBottomTab = (LinearLayout) view;
    // MainActivity passes this toolbar to setSupportActionBar right after injection, so injection
    // has to come first.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // This is the container whose fragment MainActivity replaces on each tab tap, so the layout
    // must provide it.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (FrameLayout) view;
  }

  public static void reset(com.taldetor.didihf.MainActivity target) {
    target.ivTbHome = null;
    target.tvHome = null;
    target.relaHome = null;
    target.ivTbMsg = null;
    target.tvMsg = null;
    target.relaMsg = null;
    target.ivTbBbs = null;
    target.tvBbs = null;
    target.relaBbs = null;
    target.ivTbFind = null;
    target.tvFind = null;
    target.relaFind = null;
    target.llBottomTab = null;
    target.toolbar = null;
    target.content = null;
  }
}
