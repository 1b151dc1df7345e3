package com.Telsalor.fruit;

/** Told which adapter position was tapped. */
public interface ItemClickListener {
    void onItemClick(int position);
}
