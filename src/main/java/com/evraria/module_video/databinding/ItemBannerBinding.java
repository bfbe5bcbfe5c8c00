/*
 * Wraps the item_banner layout, whose root is an ImageView and the only view it exposes.
 */
package com.evraria.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.evraria.module_video.R;

/** The view binding of layout/item_banner.xml. */
public final class ItemBannerBinding implements ViewBinding {

  private final ImageView rootView;

  private ItemBannerBinding(ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static ItemBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout parameters but not attached there unless
    // attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must itself be an ImageView, or the cast throws.
    return new ItemBannerBinding((ImageView) root);
  }
}
