/*
 * Holds the views of the activity_gold_detail layout. inflate builds the layout, and the
 * constructor then looks up the name, the time, five price text views and the list once under the
 * root, so screens use these fields instead of searching by id.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.evraria.module_main.R;

/** The view binding of layout/activity_gold_detail.xml. */
public final class ActivityGoldDetailBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView tvName;
  public final TextView tvTime;
  public final TextView tvPriceStart;
  public final TextView tvPriceEnd;
  public final TextView tvPriceLatest;
  public final TextView tvPriceLow;
  public final TextView tvPriceHigh;
  public final RecyclerView rvList;

  /**
   * Each lookup returns null when the layout has no view with that id.
   */
  private ActivityGoldDetailBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.tvName = rootView.findViewById(R.id.tv_name);
    this.tvTime = rootView.findViewById(R.id.tv_time);
    this.tvPriceStart = rootView.findViewById(R.id.tv_price_start);
    this.tvPriceEnd = rootView.findViewById(R.id.tv_price_end);
    this.tvPriceLatest = rootView.findViewById(R.id.tv_price_latest);
    this.tvPriceLow = rootView.findViewById(R.id.tv_price_low);
    this.tvPriceHigh = rootView.findViewById(R.id.tv_price_high);
    this.rvList = rootView.findViewById(R.id.rv_list);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGoldDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGoldDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, but the root still gets layout parameters from parent;
    // attaching is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gold_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayout, or this cast throws.
    return new ActivityGoldDetailBinding((LinearLayout) root);
  }
}
