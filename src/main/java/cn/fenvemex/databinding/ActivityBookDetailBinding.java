/*
 * Wraps the activity_book_detail layout. inflate loads it and passes the new root to bind, which
 * resolves nineteen child ids one by one under that root. Only when every id is found does bind
 * store them, with the root LinearLayout, in a fresh binding. Callers then reach each view through
 * a public final field, or the root through getRoot. Any absent id stops the sequence and surfaces
 * as an exception naming that id, so no binding exists with an unset field.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.shizhefei.view.indicator.FixedIndicatorView;

public final class ActivityBookDetailBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the layout root to LinearLayout, so the layout must
   * keep that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixedIndicatorView indicator;

  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * Like every public field here, set once in the constructor from a lookup that has already been
   * checked for null.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppTextView tvAuthor;

  @NonNull
  public final AppTextView tvBookClassificationLabel;

  @NonNull
  public final AppTextView tvBookClassificationValue;

  @NonNull
  public final AppTextView tvBookIsbn;

  @NonNull
  public final AppTextView tvBookName;

  @NonNull
  public final AppTextView tvBookPagesNumberLabel;

  @NonNull
  public final AppTextView tvBookPagesNumberValue;

  @NonNull
  public final AppTextView tvIntroduction;

  @NonNull
  public final AppTextView tvMore;

  @NonNull
  public final AppTextView tvPress;

  @NonNull
  public final AppTextView tvPublicationDateLabel;

  @NonNull
  public final AppTextView tvPublicationDateValue;

  @NonNull
  public final AppTextView vBuy;

  @NonNull
  public final AppTextView vCollect;

  @NonNull
  public final AppTextView vOriginalReading;

  @NonNull
  public final AppTextView vTextReading;

  /**
   * Private, so instances come only from bind after all nineteen lookups succeeded. The twenty
   * arguments are stored as given, with no further checks.
   */
  private ActivityBookDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FixedIndicatorView indicator, @NonNull ShapeableImageView ivCover,
      @NonNull RecyclerView recyclerview, @NonNull AppTextView tvAuthor,
      @NonNull AppTextView tvBookClassificationLabel,
      @NonNull AppTextView tvBookClassificationValue, @NonNull AppTextView tvBookIsbn,
      @NonNull AppTextView tvBookName, @NonNull AppTextView tvBookPagesNumberLabel,
      @NonNull AppTextView tvBookPagesNumberValue, @NonNull AppTextView tvIntroduction,
      @NonNull AppTextView tvMore, @NonNull AppTextView tvPress,
      @NonNull AppTextView tvPublicationDateLabel, @NonNull AppTextView tvPublicationDateValue,
      @NonNull AppTextView vBuy, @NonNull AppTextView vCollect,
      @NonNull AppTextView vOriginalReading, @NonNull AppTextView vTextReading) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivCover = ivCover;
    this.recyclerview = recyclerview;
    this.tvAuthor = tvAuthor;
    this.tvBookClassificationLabel = tvBookClassificationLabel;
    this.tvBookClassificationValue = tvBookClassificationValue;
    this.tvBookIsbn = tvBookIsbn;
    this.tvBookName = tvBookName;
    this.tvBookPagesNumberLabel = tvBookPagesNumberLabel;
    this.tvBookPagesNumberValue = tvBookPagesNumberValue;
    this.tvIntroduction = tvIntroduction;
    this.tvMore = tvMore;
    this.tvPress = tvPress;
    this.tvPublicationDateLabel = tvPublicationDateLabel;
    this.tvPublicationDateValue = tvPublicationDateValue;
    this.vBuy = vBuy;
    this.vCollect = vCollect;
    this.vOriginalReading = vOriginalReading;
    this.vTextReading = vTextReading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. Because attachToRoot is false,
    // the returned view is the layout's own root rather than parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out here to the throw below, with id still holding the id that was
    // not found, since each lookup sets id first.
    missingId: {
      // Lookups follow declaration order starting here. The first null ends the chain, so when
      // several views are missing only the earliest in this order is reported; if both tv_more and
      // v_buy are absent, the message names tv_more.
      id = R.id.indicator;
      // findChildViewById takes its return type from the variable. A view with this id but another
      // class would fail with a ClassCastException rather than the missing-view message.
      FixedIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_classification_label;
      AppTextView tvBookClassificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookClassificationLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_classification_value;
      AppTextView tvBookClassificationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBookClassificationValue == null) {
        break missingId;
      }

      id = R.id.tv_book_isbn;
      AppTextView tvBookIsbn = ViewBindings.findChildViewById(rootView, id);
      if (tvBookIsbn == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_pages_number_label;
      AppTextView tvBookPagesNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPagesNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_pages_number_value;
      AppTextView tvBookPagesNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPagesNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      AppTextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_press;
      AppTextView tvPress = ViewBindings.findChildViewById(rootView, id);
      if (tvPress == null) {
        break missingId;
      }

      id = R.id.tv_publication_date_label;
      AppTextView tvPublicationDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicationDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_publication_date_value;
      AppTextView tvPublicationDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicationDateValue == null) {
        break missingId;
      }

      id = R.id.v_buy;
      AppTextView vBuy = ViewBindings.findChildViewById(rootView, id);
      if (vBuy == null) {
        break missingId;
      }

      id = R.id.v_collect;
      AppTextView vCollect = ViewBindings.findChildViewById(rootView, id);
      if (vCollect == null) {
        break missingId;
      }

      id = R.id.v_original_reading;
      AppTextView vOriginalReading = ViewBindings.findChildViewById(rootView, id);
      if (vOriginalReading == null) {
        break missingId;
      }

      id = R.id.v_text_reading;
      AppTextView vTextReading = ViewBindings.findChildViewById(rootView, id);
      if (vTextReading == null) {
        break missingId;
      }

      // Reached only when none of the nineteen lookups returned null. The cast requires the view
      // passed to bind to be a LinearLayout.
      return new ActivityBookDetailBinding((LinearLayout) rootView, indicator, ivCover, recyclerview,
          tvAuthor, tvBookClassificationLabel, tvBookClassificationValue, tvBookIsbn, tvBookName,
          tvBookPagesNumberLabel, tvBookPagesNumberValue, tvIntroduction, tvMore, tvPress,
          tvPublicationDateLabel, tvPublicationDateValue, vBuy, vCollect, vOriginalReading,
          vTextReading);
    }
    // getResourceName maps the numeric id back to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is built, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
