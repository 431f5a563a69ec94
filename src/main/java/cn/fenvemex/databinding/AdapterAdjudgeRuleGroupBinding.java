/*
 * Wraps one inflated adapter_adjudge_rule_group layout and holds typed references to its
 * RoundFrameLayout root and eight required children: seven AppTextView and one plain View. Both
 * inflate overloads end in bind, and callers that already hold an inflated view can call bind
 * directly. bind resolves every child once, so later reads of the public fields cost no lookup. If
 * any child is absent, bind throws instead of returning a partly filled binding.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundFrameLayout;

public final class AdapterAdjudgeRuleGroupBinding implements ViewBinding {
    /**
     * Same object that getRoot returns, kept with the layout's concrete root class so callers need
     * no cast.
     */
    @NonNull
    private final RoundFrameLayout rootView;

    @NonNull
    public final AppTextView tvContent1;

    @NonNull
    public final AppTextView tvContent2;

    @NonNull
    public final AppTextView tvTitle;

    @NonNull
    public final AppTextView vAdjudgeRule;

    @NonNull
    public final AppTextView vCaseEssence;

    @NonNull
    public final AppTextView vCourtComments;

    @NonNull
    public final AppTextView vKeyword;

    /**
     * Typed only as View, so the layout may use any view class for this ID without breaking the
     * lookup.
     */
    @NonNull
    public final View vLine;

    /**
     * Private, so instances come only from bind, which passes only children it actually found.
     */
    private AdapterAdjudgeRuleGroupBinding(@NonNull RoundFrameLayout rootView, @NonNull AppTextView tvContent1,
                                           @NonNull AppTextView tvContent2, @NonNull AppTextView tvTitle,
                                           @NonNull AppTextView vAdjudgeRule, @NonNull AppTextView vCaseEssence,
                                           @NonNull AppTextView vCourtComments, @NonNull AppTextView vKeyword,
                                           @NonNull View vLine) {
        this.rootView = rootView;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvTitle = tvTitle;
        this.vAdjudgeRule = vAdjudgeRule;
        this.vCaseEssence = vCaseEssence;
        this.vCourtComments = vCourtComments;
        this.vKeyword = vKeyword;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RoundFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static AdapterAdjudgeRuleGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent may be true only with a non-null parent, since addView is then called on it;
     * true with a null parent throws a NullPointerException.
     */
    @NonNull
    public static AdapterAdjudgeRuleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing false lets the inflater read layout params from parent without attaching, so the
        // returned view is the layout root rather than the parent; attaching is done by hand just
        // below.
        View root = inflater.inflate(R.layout.adapter_adjudge_rule_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterAdjudgeRuleGroupBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing ID is reported below.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the ID just
        // tried, skipping the return; e.g. if tv_content1 and tv_content2 are found but tv_title
        // is not, id equals R.id.tv_title when control reaches the throw.
        missingId: {
            id = R.id.tv_content1;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when none carries the ID.
            AppTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tv_content2;
            AppTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_adjudge_rule;
            AppTextView vAdjudgeRule = ViewBindings.findChildViewById(rootView, id);
            if (vAdjudgeRule == null) {
                break missingId;
            }

            id = R.id.v_case_essence;
            AppTextView vCaseEssence = ViewBindings.findChildViewById(rootView, id);
            if (vCaseEssence == null) {
                break missingId;
            }

            id = R.id.v_court_comments;
            AppTextView vCourtComments = ViewBindings.findChildViewById(rootView, id);
            if (vCourtComments == null) {
                break missingId;
            }

            id = R.id.v_keyword;
            AppTextView vKeyword = ViewBindings.findChildViewById(rootView, id);
            if (vKeyword == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // By this point all eight children are known non-null; the cast throws
            // ClassCastException if the layout root is not a RoundFrameLayout.
            return new AdapterAdjudgeRuleGroupBinding((RoundFrameLayout) rootView, tvContent1, tvContent2, tvTitle,
                    vAdjudgeRule, vCaseEssence, vCourtComments, vKeyword, vLine);
        }
        // getResourceName yields the full package:type/entry name, so the message shows a readable
        // ID instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
