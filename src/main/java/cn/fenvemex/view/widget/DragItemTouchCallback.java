/*
 * Turns ItemTouchHelper's drag callbacks into a small API based on positions. When a drag starts,
 * onBeginDrag gets the held item. Each time the item passes over another one, the abstract onMove
 * receives the two adapter positions and the subclass reorders its data. When the item is dropped,
 * onFinishDrag runs. Swiping is off, so only drags reach the subclass.
 */
package cn.fenvemex.view.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag to reorder (no swipe). In a grid an item moves in all four directions, in a list up and down.
 * The subclass moves the data in onMove.
 */
public abstract class DragItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * When false, a long press no longer starts a drag; a drag can still be started by calling
     * startDrag on the ItemTouchHelper.
     */
    private boolean mLongPressDragEnabled = true;

    /**
     * @return true if the item was moved
     */
    public abstract boolean onMove(int srcPosition, int targetPosition);

    public void onBeginDrag(RecyclerView.ViewHolder holder) {
    }

    public void onFinishDrag(RecyclerView.ViewHolder holder) {
    }

    public void setLongPressDragEnabled(boolean enabled) {
        mLongPressDragEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mLongPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Lists allow vertical moves only, and a GridLayoutManager adds left and right; the swipe
        // flags are always 0.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Positions come from the holders' binding adapter and can be RecyclerView.NO_POSITION
        // while the adapter has pending changes.
        return onMove(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper also calls this with a null holder when the drag ends, hence the check.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            onBeginDrag(viewHolder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after the base class has reset the dragged view.
        onFinishDrag(viewHolder);
    }
}
