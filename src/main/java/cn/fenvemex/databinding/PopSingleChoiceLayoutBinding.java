/*
 * Binds the single-choice popup layout: inflate builds the view tree without attaching and passes
 * it to bind, which requires one RecyclerView under a FrameLayout root.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

/**
 * Binding for pop_single_choice_layout: a FrameLayout root, padded for the shadow, holding the
 * list.
 */
public final class PopSingleChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private PopSingleChoiceLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSingleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSingleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only resolves layout params here; the explicit addView below attaches
    // the view, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.pop_single_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSingleChoiceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the missing view.
    missingId: {
      id = R.id.recyclerview;
      // The list is searched among rootView's descendants, not rootView itself, so the root cannot
      // carry this id.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Casting the root needs a FrameLayout; any other root class throws ClassCastException even
      // though the lookup passed.
      return new PopSingleChoiceLayoutBinding((FrameLayout) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
