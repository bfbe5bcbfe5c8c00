/*
 * Holds the root and the two text views, tv_cn and tv_en, of the item_main_unit layout, found once
 * after inflate builds it.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.evraria.module_main.R;

/** The view binding of layout/item_main_unit.xml. */
public final class ItemMainUnitBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView tvCn;
  public final TextView tvEn;

  private ItemMainUnitBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.tvCn = rootView.findViewById(R.id.tv_cn);
    this.tvEn = rootView.findViewById(R.id.tv_en);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the row gets no layout parameters from one and is not attached.
   */
  public static ItemMainUnitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMainUnitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attached by hand only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemMainUnitBinding((LinearLayout) root);
  }
}
