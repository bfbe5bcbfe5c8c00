/*
 * Holds the item_video_element_4 row: a title, a shaped image and two number texts, found by id
 * under its LinearLayout root once inflate has built it.
 */
package com.evraria.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.evraria.module_video.R;
import com.google.android.material.imageview.ShapeableImageView;

/** The view binding of layout/item_video_element_4.xml. */
public final class ItemVideoElement4Binding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView tvTitle;
  public final ShapeableImageView sivImage;
  public final TextView tvNum;
  public final TextView tvNum2;

  /**
   * ListsTest reads tv_title and tv_num2 through these ids; a missing id leaves its field null.
   */
  private ItemVideoElement4Binding(LinearLayout rootView) {
    this.rootView = rootView;
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.sivImage = rootView.findViewById(R.id.siv_image);
    this.tvNum = rootView.findViewById(R.id.tv_num);
    this.tvNum2 = rootView.findViewById(R.id.tv_num2);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the row gets no layout parameters from one.
   */
  public static ItemVideoElement4Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVideoElement4Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_element_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemVideoElement4Binding((LinearLayout) root);
  }
}
