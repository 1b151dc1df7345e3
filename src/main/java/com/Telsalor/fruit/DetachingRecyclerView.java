/*
 * A RecyclerView that, after the normal window-detach handling, clears its adapter so the adapter
 * is released whenever the view leaves the window.
 */
package com.Telsalor.fruit;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Detaches its adapter completely once the view leaves the window.
 */
public class DetachingRecyclerView extends RecyclerView {
    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing true recycles the current item views while the adapter is cleared; if the view
        // is reattached it shows nothing until an adapter is set again.
        this.swapAdapter(null, true);
    }
}
