/*
 * Gives typed access to the segmented control and the ViewPager2 in R.layout.fragment_login, whose
 * root must be a LinearLayout. Both inflate overloads end in bind. bind requires both children to
 * exist and otherwise throws a NullPointerException with the resource name of the first absent
 * one.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.fenvemex.R;

import com.duxl.baselib.widget.segmented.SegmentedControlView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedControlView segmentedControlView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedControlView segmentedControlView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.segmentedControlView = segmentedControlView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root at most once below; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // segmented_control_view is checked before viewPager, so when both are absent the error names
    // segmented_control_view.
    missingId: {
      id = R.id.segmented_control_view;
      SegmentedControlView segmentedControlView = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a wrong root type surfaces
      // here as a ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, segmentedControlView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
