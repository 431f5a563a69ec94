/*
 * Gives ActionMode.Callback2 neutral answers: creation returns true so the mode starts, preparing
 * reports no menu change, and item clicks report unhandled, so a subclass overrides only the steps
 * it uses.
 */
package cn.fenvemex.view.widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * ActionMode callback with empty defaults, so subclasses override only what they need.
 */
public class SimpleActionModelCallback extends ActionMode.Callback2 {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
