/*
 * Wraps the activity_article layout, whose root is a BrowserView, and finds the view with id
 * wv_webview under it once.
 */
package com.yh.ext_function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.evraria.lib_base.webView.BrowserView;
import com.yh.ext_function.R;

/** The view binding of layout/activity_article.xml. */
public final class ActivityArticleBinding implements ViewBinding {

  private final BrowserView rootView;

  public final BrowserView wvWebview;

  private ActivityArticleBinding(BrowserView rootView) {
    this.rootView = rootView;
    // findViewById also checks the root's own id, so if the root carries wv_webview, both fields
    // hold the same BrowserView.
    this.wvWebview = rootView.findViewById(R.id.wv_webview);
  }

  @Override
  public BrowserView getRoot() {
    return rootView;
  }

  public static ActivityArticleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityArticleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws on the cast unless the layout's root is a BrowserView.
    return new ActivityArticleBinding((BrowserView) root);
  }
}
