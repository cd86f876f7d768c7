/*
 * Attaches a one-entry popup to a message view. The caller creates it with the message id, sets
 * the anchor and the delete listener, then registers it as the view's long-click listener. A long
 * press inflates a fresh popup each time; tapping Delete closes the popup before it calls the
 * listener.
 */
package com.calnoza.fakechat.helper;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calnoza.fakechat.R;

/**
 * Long-press menu of one message: a single "Delete" entry that hands the pressed view and the
 * message id to the delete listener.
 */
public class MessageMenu implements View.OnLongClickListener {

    private long id;
    /**
     * Must be set before the first long press, because the popup is shown in this view's window.
     */
    private View anchorView;
    private OnDeleteListener deleteListener;

    public interface OnDeleteListener {
        void onDelete(View view, long id);
    }

    public MessageMenu(long id) {
        this.id = id;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Shows the menu at the pressed view, in the window of the anchor view.
     */
    @Override
    public boolean onLongClick(final View v) {
        View popupView = View.inflate(v.getContext(), R.layout.pop_message_menu, null);
        // The last argument makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupView.findViewById(R.id.tv_delete).setOnClickListener(view -> {
            popupWindow.dismiss();
            if (deleteListener != null) {
                // Passes the pressed view, not the anchor, together with the id given at
                // construction.
                deleteListener.onDelete(v, id);
            }
        });
        int[] location = new int[2];
        // Screen coordinates of the pressed view's top-left corner; a view at (40, 600) places the
        // popup's corner at (40, 600).
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]);
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
