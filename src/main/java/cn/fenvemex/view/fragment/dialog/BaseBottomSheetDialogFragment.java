/*
 * Subclasses supply a layout; the base inflates it in onCreateView, optionally under a separately
 * chosen night mode. In onStart it clears the sheet background, sets the peek height or full
 * expansion and applies again any state stored by setSheetState. Each lifecycle callback pushes
 * its FragmentEvent into a BehaviorSubject that backs lifecycle(), bindToLifecycle() and
 * bindUntilEvent(), so subscriptions tied to this dialog are disposed at the matching event.
 * Creation and start events are sent after the super call, teardown events before it, so observers
 * see the teardown before the fragment is torn down.
 */
package cn.fenvemex.view.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.fenvemex.utils.CacheManger;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Bottom sheet dialog base: the subclass gives its layout in getResId() and sets it up in onViewCreated.
 * The sheet's own background is transparent, so the layout's background shows. It is a lifecycle
 * provider, so requests made from it end with it.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements LifecycleProvider<FragmentEvent> {

    /**
     * BehaviorSubject replays the latest event to a new subscriber, so a late binding still knows
     * the current stage.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * A state asked for before the behavior could be reached; applied in onStart.
     */
    private Integer mSheetState;
    private OnDismissListener mOnDismissListener;

    public interface OnDismissListener {
        void onDismiss(BaseBottomSheetDialogFragment dialog);
    }

    /**
     * The layout is inflated with no fallback, so this must return a valid layout resource.
     */
    public abstract int getResId();

    /**
     * Whether a tap outside the sheet closes it.
     */
    public boolean getCancelOutside() {
        return true;
    }

    /**
     * When true the sheet first opens at half the screen height (it can be dragged up); when false it
     * opens showing its whole content.
     */
    protected boolean useHalfHeight() {
        return true;
    }

    /**
     * When true the layout is inflated under the reader's night-mode setting instead of the app's.
     */
    protected boolean autoNightMode() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment creates the dialog before inflating the view, so it normally exists here;
        // the check covers the case without one.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(getCancelOutside());
        }
        if (autoNightMode()) {
            // The copied configuration makes the layout's night resources follow the stored
            // setting rather than the app's; container is passed only for layout params.
            return LayoutInflater.from(requireModeNightContext()).inflate(getResId(), container, false);
        }
        return inflater.inflate(getResId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(FragmentEvent.START);
        // The layout's parent is the sheet.
        if (getView() != null && getView().getParent() instanceof View) {
            ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
        }
        // super.onStart shows the dialog, so the behavior is normally reachable here; without a
        // dialog none of the sheet setup runs.
        BottomSheetBehavior<?> behavior = getBehavior();
        if (behavior != null) {
            if (useHalfHeight()) {
                // Example: a 2400 px tall display gives a 1200 px peek height, the height at which
                // the collapsed sheet first appears.
                behavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels / 2);
            } else if (mSheetState == null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            // The stored state is applied last, so it wins over both defaults, including a state
            // asked for before the sheet was shown.
            if (mSheetState != null) {
                behavior.setState(mSheetState);
            }
        }
    }

    /**
     * The sheet's behavior, or null while there is no dialog.
     */
    public BottomSheetBehavior<?> getBehavior() {
        // Any dialog that is not a BottomSheetDialog is treated as having no behavior.
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            return ((BottomSheetDialog) dialog).getBehavior();
        }
        return null;
    }

    /**
     * One of BottomSheetBehavior.STATE_*; kept and applied again when the sheet starts.
     */
    public void setSheetState(int state) {
        // Stored before applying, so a call made before the behavior exists still takes effect at
        // the next onStart.
        mSheetState = state;
        BottomSheetBehavior<?> behavior = getBehavior();
        if (behavior != null) {
            behavior.setState(state);
        }
    }

    /**
     * Whether the sheet can be dragged (and so dragged down to close).
     */
    public void setSlideEnabled(boolean enabled) {
        BottomSheetBehavior<?> behavior = getBehavior();
        if (behavior != null) {
            // Does nothing while there is no dialog, and unlike the sheet state it is not kept for
            // a later onStart.
            behavior.setDraggable(enabled);
        }
    }

    public void setNavigationBarColor(int color) {
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Ignored before the dialog or its window exists.
            window.setNavigationBarColor(color);
        }
    }

    /**
     * Returns this dialog as its own type, so the call can end a chain of setters.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseBottomSheetDialogFragment> T setOnDismissListener(OnDismissListener listener) {
        // Only one listener is held; a later call replaces the earlier one, and null clears it.
        mOnDismissListener = listener;
        return (T) this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super, so the dialog is already dismissed when the listener is told.
        if (mOnDismissListener != null) mOnDismissListener.onDismiss(this);
    }

    public void showDialog(FragmentManager fragmentManager) {
        // isAdded keeps the same instance from being shown twice, which the fragment manager would
        // reject; the class name serves as the tag.
        if (!isAdded()) {
            show(fragmentManager, getClass().getName());
        }
    }

    public void dismissDialog() {
        if (getDialog() != null) {
            // Allowing state loss lets it close even after the host saved its state, where a plain
            // dismiss would throw; nothing happens before the dialog exists.
            dismissAllowingStateLoss();
        }
    }

    protected Context requireModeNightContext() {
        Configuration configuration = new Configuration(getResources().getConfiguration());
        // Only the night bits are cleared and set from the stored setting; the other uiMode bits
        // are kept, and the copy leaves the fragment's own resources as they were.
        configuration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        configuration.uiMode |= CacheManger.isMainBodyNightModel() ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        return requireContext().createConfigurationContext(configuration);
    }

    @NonNull
    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events without letting callers push their own.
        return mLifecycleSubject.hide();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // Streams bound this way complete when the given event is emitted.
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Each event is mapped to its closing pair, e.g. a stream bound after CREATE_VIEW ends at
        // DESTROY_VIEW and one bound after RESUME ends at PAUSE.
        return RxLifecycleAndroid.bindFragment(mLifecycleSubject);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mLifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        mLifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        mLifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
